/*
 * Property reference for LiveConfig.isMiniProfileStreamerRemoveFromStreamEnabled; the JVM getter
 * keeps the is prefix, so the signature names isMiniProfileStreamerRemoveFromStreamEnabled()Z
 * rather than a get form.
 */
package io.wondrous.sns.miniprofile

import io.wondrous.sns.data.config.LiveConfig
import kotlin.jvm.internal.PropertyReference1Impl

internal object MiniProfileViewModel_20 : PropertyReference1Impl(LiveConfig::class.java, "isMiniProfileStreamerRemoveFromStreamEnabled", "isMiniProfileStreamerRemoveFromStreamEnabled()Z", 0) {
  override fun get(receiver: Any?): Any? {
    return (receiver as LiveConfig).isMiniProfileStreamerRemoveFromStreamEnabled
  }
}
