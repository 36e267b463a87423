package com.rensavik.feature.chat.ui.buzz.message

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rensavik.commons.ui.components.MediaPlayerControl
import com.rensavik.feature.chat.ui.buzz.BuzzMessageBox

/**
 * A voice note buzz message: play control and length ([duration] seconds) in the animated gradient
 * frame. A tap runs [onPlayAction] when given. Without [shouldRender] the frame stays still.
 */
@Composable
fun VoiceNoteBuzzMessage(
    modifier: Modifier = Modifier,
    duration: Int,
    shouldRender: Boolean = true,
    onPlayAction: (() -> Unit)? = null,
) {
    BuzzMessageBox(
        modifier = modifier.height(64.dp).width(240.dp),
        isBordered = true,
        isAnimated = shouldRender,
        speed = 1,
    ) {
        MediaPlayerControl(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .let { if (onPlayAction != null) it.clickable { onPlayAction() } else it },
            seconds = duration,
        )
    }
}
