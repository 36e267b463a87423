package com.rensavik.android.features.video_chat

import com.twilio.audioswitch.AudioDevice

/**
 * Default content type for SelectAudioDeviceDialog's `items()`: no content type.
 */
class SelectAudioDeviceNullKey : (AudioDevice) -> Any? {
    /**
     * Null gives every device the same content type, so all rows count as one kind.
     */
    override fun invoke(item: AudioDevice): Any? = null
}
