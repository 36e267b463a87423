/*
 * Shows a drawable resource as an image with no content description, tinted with the given color
 * or left untinted when color is null.
 */
package com.rensavik.commons.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette

@Composable
fun HImage(modifier: Modifier, value: Int, color: Color? = LocalPalette.current.text01) {
    HornetTheme(false) {
        Image(
            painter = painterResource(value),
            contentDescription = null,
            modifier = modifier,
            colorFilter = color?.let { ColorFilter.tint(it) },
        )
    }
}
