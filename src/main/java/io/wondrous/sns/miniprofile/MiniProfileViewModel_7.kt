/*
 * Property reference that reads LiveConfig.streamerCanSendPhotoMessages, whose getter signature
 * ends in Z, a primitive boolean that get returns boxed.
 */
package io.wondrous.sns.miniprofile

import io.wondrous.sns.data.config.LiveConfig
import kotlin.jvm.internal.PropertyReference1Impl

internal object MiniProfileViewModel_7 : PropertyReference1Impl(LiveConfig::class.java, "streamerCanSendPhotoMessages", "getStreamerCanSendPhotoMessages()Z", 0) {
  override fun get(receiver: Any?): Any? {
    return (receiver as LiveConfig).streamerCanSendPhotoMessages
  }
}
