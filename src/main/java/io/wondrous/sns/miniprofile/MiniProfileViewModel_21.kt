/*
 * Property reference that returns the Boolean
 * LiveConfig.isMiniProfileBouncerRemoveFromStreamEnabled boxed as Any; a receiver of another type
 * throws ClassCastException.
 */
package io.wondrous.sns.miniprofile

import io.wondrous.sns.data.config.LiveConfig
import kotlin.jvm.internal.PropertyReference1Impl

internal object MiniProfileViewModel_21 : PropertyReference1Impl(LiveConfig::class.java, "isMiniProfileBouncerRemoveFromStreamEnabled", "isMiniProfileBouncerRemoveFromStreamEnabled()Z", 0) {
  override fun get(receiver: Any?): Any? {
    return (receiver as LiveConfig).isMiniProfileBouncerRemoveFromStreamEnabled
  }
}
