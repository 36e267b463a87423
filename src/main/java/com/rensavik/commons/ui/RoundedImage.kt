/*
 * Loads an image with Coil from a string model into a fixed box sized in dp and cropped to fill
 * it. An optional drawable resource is shown while loading and when loading fails.
 */
package com.rensavik.commons.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.AbsoluteRoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.rensavik.commons.extensions.painter

/**
 * Width and height are plain integers read as dp, so width 48 gives a 48.dp wide box, set after
 * whatever the caller's modifier already holds.
 */
@Composable
fun RoundedImageComposable(
    modifier: Modifier, width: Int, height: Int, model: String?,
    @DrawableRes drawableRes: Int?, contentDescription: String = ""
) {
    // The same drawable serves as both placeholder and error painter; with a null drawableRes
    // neither painter is given.
    AsyncImage(
        model = model, contentDescription = contentDescription,
        modifier = modifier.width(width.dp).height(height.dp)
            .padding(0.dp).clip(AbsoluteRoundedCornerShape(0.dp)),
        placeholder = drawableRes?.let { androidx.compose.ui.res.painterResource(it) },
        error = drawableRes?.let { androidx.compose.ui.res.painterResource(it) },
        contentScale = ContentScale.Crop
    )
}
