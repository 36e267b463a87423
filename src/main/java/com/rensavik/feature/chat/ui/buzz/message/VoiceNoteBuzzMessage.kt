package com.rensavik.feature.chat.ui.buzz.message

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rensavik.commons.ui.components.MediaPlayerControl
import com.rensavik.feature.chat.ui.buzz.BuzzMessageBox

@Composable
fun VoiceNoteBuzzMessage(
    modifier: Modifier = Modifier,
    audioResId: Int,
    isOwn: Boolean,
    index: Int,
) {
    BuzzMessageBox(
        modifier = modifier.height(64.dp),
        index = index,
        isOwn = isOwn,
    ) {
        // Padding uses a fresh Modifier, so the caller's modifier styles only the 64dp box and
        // never the player control.
        MediaPlayerControl(
            modifier = Modifier.padding(horizontal = 8.dp),
            audioResId = audioResId,
        )
    }
}
