/*
 * Property reference for LiveConfig.hostAppProfileFromMiniProfileEnabled; get returns the Boolean
 * boxed as Any and throws ClassCastException for a receiver that is not a LiveConfig.
 */
package io.wondrous.sns.miniprofile

import io.wondrous.sns.data.config.LiveConfig
import kotlin.jvm.internal.PropertyReference1Impl

internal object MiniProfileViewModelIsHostAppProfileEnabled_1 : PropertyReference1Impl(LiveConfig::class.java, "hostAppProfileFromMiniProfileEnabled", "getHostAppProfileFromMiniProfileEnabled()Z", 0) {
  override fun get(receiver: Any?): Any? {
    return (receiver as LiveConfig).hostAppProfileFromMiniProfileEnabled
  }
}
