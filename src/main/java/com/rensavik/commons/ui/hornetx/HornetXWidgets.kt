/*
 * Draws circular image thumbnails with Compose and Coil, and lays several of them out as an
 * overlapping row. HornetXBlurThumbnail stacks a primary-colored ring, a filled circle and the
 * clipped image, which Coil loads from an ImageRequest built once per set of inputs.
 * HornetXThumbnailOverlap sizes each thumbnail from its own measured height and offsets each one
 * along x.
 */
package com.rensavik.commons.ui.hornetx

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import com.rensavik.commons.ui.image_transform.CoilBlurTransformation
import com.rensavik.commons.ui.hornetXbg
import com.rensavik.commons.ui.primaryColor
import coil3.request.transformations

@Composable
fun HornetXBlurThumbnail(
    modifier: Modifier = Modifier,
    image: Any,
    isBlurred: Boolean = false,
    boxBuilder: (ImageRequest.Builder.() -> Unit)? = {},
) {
    Box(
        modifier = modifier
            .border(
                width = 1.5.dp,
                color = primaryColor,
                shape = CircleShape
            )
            .background(
                color = hornetXbg,
                shape = CircleShape
            ), contentAlignment = Alignment.Center
    ) {
        val context = LocalContext.current
        // The keys mean a boxBuilder lambda created anew on each recomposition counts as a change
        // and rebuilds the request.
        val imageRequest =
            remember(image, boxBuilder, isBlurred) {
                 ImageRequest.Builder(context).apply {
                    this.data(image)
                    if (isBlurred) {
                        this.transformations(
                            CoilBlurTransformation(context)
                        )
                    }
                    // This runs after data and blur are set, so the caller's builder can override
                    // them; null skips it.
                    boxBuilder?.invoke(this)
                }.build()
            }
        // The 3.5dp inner border in the background color is drawn over the clipped image, leaving
        // a gap between the picture and the outer 1.5dp ring.
        AsyncImage(
            model = imageRequest,
            contentDescription = "Thumbnail",
            modifier = Modifier
                .fillMaxSize()
                .clip(CircleShape)
                .border(
                    width = 3.5.dp,
                    color = hornetXbg,
                    shape = CircleShape
                ),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )

    }

}

@Composable
fun HornetXThumbnailOverlap(
    modifier: Modifier,
    thumbnailList: List<String>
) {
    // maxHeight sets both the square size and the step: with 40dp height, index 2 sits at 40dp,
    // and n thumbnails span (n+1)×20dp. Later thumbnails are drawn over earlier ones.
    BoxWithConstraints(
        modifier = modifier
            .padding(start = 0.dp)
    ) {
        // Each thumbnail is shifted by half its size so neighbours overlap
        thumbnailList.forEachIndexed { index, thumbnail ->
            HornetXBlurThumbnail(
                modifier = Modifier
                    .size(maxHeight)
                    .offset(x = maxHeight / 2 * index),
                image = thumbnail,
            )
        }
    }
}
