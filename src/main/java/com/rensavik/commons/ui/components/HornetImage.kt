/*
 * Loads the drawable through painterResource and draws it with Compose Image. When no tint is
 * given, no color filter is set, so the drawable keeps its own colors.
 */
package com.rensavik.commons.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

/**
 * Composable that displays a drawable image, optionally tinted.
 */
@Composable
fun HornetImage(
    modifier: Modifier = Modifier,
    @DrawableRes drawable: Int,
    contentDescription: String? = null,
    tint: Color? = null
) {
    // A null contentDescription becomes an empty string. ColorFilter.tint uses SrcIn blending, so
    // a tint replaces the image's colors but keeps its alpha.
    Image(
        painter = painterResource(id = drawable),
        contentDescription = contentDescription.orEmpty(),
        modifier = modifier,
        colorFilter = tint?.let { ColorFilter.tint(it) }
    )
}
