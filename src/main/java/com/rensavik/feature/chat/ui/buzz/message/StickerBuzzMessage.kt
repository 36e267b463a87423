package com.rensavik.feature.chat.ui.buzz.message

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import com.rensavik.commons.net.chat.StickerData
import com.rensavik.feature.chat.ui.buzz.BuzzMessageBox

/**
 * A sticker buzz message: the sticker image (its media URL) in the animated gradient frame, with
 * no border around the sticker itself. Without [shouldRender] the frame stays still.
 */
@Composable
fun StickerBuzzMessage(
    modifier: Modifier,
    sticker: StickerData,
    shouldRender: Boolean = true,
) {
    BuzzMessageBox(modifier = modifier.aspectRatio(1f), isBordered = false, isAnimated = shouldRender, speed = 1) {
        AsyncImage(
            model = sticker.mediaRouter,
            contentDescription = "Sticker",
            contentScale = ContentScale.Fit,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
