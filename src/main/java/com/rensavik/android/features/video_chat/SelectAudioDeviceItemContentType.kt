package com.rensavik.android.features.video_chat

import com.twilio.audioswitch.AudioDevice

/**
 * SelectAudioDeviceDialog's `items()` content type, looked up by index.
 */
class SelectAudioDeviceItemContentType(
    private val contentType: (AudioDevice) -> Any?,
    private val items: List<AudioDevice>,
) : (Int) -> Any? {
    /**
     * Maps the position back to its device so contentType depends on the device, not the index.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
