/*
 * Property reference that returns LiveConfig.minFavoritesToShowInProfile as a boxed Int; get
 * throws ClassCastException for a receiver that is not a LiveConfig.
 */
package io.wondrous.sns.miniprofile

import io.wondrous.sns.data.config.LiveConfig
import kotlin.jvm.internal.PropertyReference1Impl

internal object MiniProfileViewModel_15_1 : PropertyReference1Impl(LiveConfig::class.java, "minFavoritesToShowInProfile", "getMinFavoritesToShowInProfile()I", 0) {
  override fun get(receiver: Any?): Any? {
    return (receiver as LiveConfig).minFavoritesToShowInProfile
  }
}
