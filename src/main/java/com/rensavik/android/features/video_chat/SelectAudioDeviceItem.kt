/*
 * Renders one full-width button per audio device in a lazy list, labelled with the device name;
 * clicking it passes that device to selectDevice and then calls onDismissRequest.
 */
package com.rensavik.android.features.video_chat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.twilio.audioswitch.AudioDevice

/**
 * SelectAudioDeviceDialog's `items()` content: one button per audio device.
 */
class SelectAudioDeviceItem(
    private val items: List<AudioDevice>,
    private val selectDevice: (AudioDevice) -> Unit,
    private val onDismissRequest: () -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be a valid position in items, or this lookup throws
        // IndexOutOfBoundsException.
        val item = items[index]
        Button(
            onClick = {
                selectDevice(item)
                onDismissRequest()
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(text = item.name)
        }
    }
}
