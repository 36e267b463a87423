package com.rensavik.android.features.video_chat

import com.twilio.audioswitch.AudioDevice

/**
 * SelectAudioDeviceDialog's `items()` key, looked up by index.
 */
class SelectAudioDeviceItemKey(
    private val key: (AudioDevice) -> Any,
    private val items: List<AudioDevice>,
) : (Int) -> Any {
    /**
     * Keys must be unique across items, since a lazy list rejects duplicate keys.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
