/*
 * Loads an image from a nullable URL string with Coil, showing the given drawable while the image
 * loads and if loading fails, stretched to fill the modifier's bounds.
 */
package com.rensavik.android.features.feed.campaign

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage

@Composable
fun AsyncImageComposable(
    modifier: Modifier = Modifier,
    model: String?,
    @DrawableRes resId: Int,
) {
    AsyncImage(
        model = model,
        contentDescription = "",
        modifier = modifier,
        placeholder = painterResource(resId),
        error = painterResource(resId),
        contentScale = ContentScale.FillBounds,
    )
}
