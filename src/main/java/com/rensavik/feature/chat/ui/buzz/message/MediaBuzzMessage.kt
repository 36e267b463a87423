package com.rensavik.feature.chat.ui.buzz.message

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rensavik.feature.chat.domain.model.media.MediaMessageData
import com.rensavik.feature.chat.ui.buzz.BuzzMessageBox

@Composable
fun MediaBuzzMessage(
    modifier: Modifier,
    media: MediaMessageData,
    isOwn: Boolean,
    color: Int,
) {
    // aspectRatio(1f) is chained after the caller's modifier, so the bubble is laid out as a
    // square within the caller's constraints.
    BuzzMessageBox(
        modifier = modifier.aspectRatio(1f),
        cutTopRight = true,
        padding = 4.dp,
        isOwn = isOwn,
        color = color,
        leftOffset = -4f,
        content = { MediaBuzzContent(media) },
    )
}
