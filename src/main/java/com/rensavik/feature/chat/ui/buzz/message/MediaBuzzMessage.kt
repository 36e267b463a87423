/*
 * Renders a media buzz message by placing a Coil AsyncImage inside BuzzMessageBox, passing
 * shouldRender through as the box's isAnimated flag.
 */
package com.rensavik.feature.chat.ui.buzz.message

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.rensavik.feature.chat.domain.model.media.MediaMessageData
import com.rensavik.feature.chat.ui.buzz.BuzzMessageBox

/**
 * A photo or video buzz message: its thumbnail, square, in the animated gradient frame. Without
 * [shouldRender] the frame stays still.
 */
@Composable
fun MediaBuzzMessage(
    modifier: Modifier,
    mediaAttachmentData: MediaMessageData,
    shouldRender: Boolean = true,
) {
    // aspectRatio(1f) is chained onto the caller's modifier, so the width the caller allows sets
    // an equal height; speed is fixed at 1 here.
    BuzzMessageBox(modifier = modifier.aspectRatio(1f), isBordered = true, isAnimated = shouldRender, speed = 1) {
        // A blank thumbnailUrl, such as "" or spaces, falls back to mediaUrl through ifBlank; Crop
        // with fillMaxSize fills the square and trims overflow.
        AsyncImage(
            model = mediaAttachmentData.thumbnailUrl.ifBlank { mediaAttachmentData.mediaUrl },
            contentDescription = "Buzz media",
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(12.dp)),
        )
    }
}
