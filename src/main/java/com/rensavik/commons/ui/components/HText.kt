/*
 * Shows themed text from a string resource or a literal string: the resource overload looks up the
 * string and forwards it, and the string overload wraps Material Text in HornetTheme.
 */
package com.rensavik.commons.ui.components

import androidx.annotation.StringRes
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette

/**
 * The default color is read from the caller's LocalPalette, before HornetTheme is entered.
 */
@Composable
fun HText(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    unit: TextUnit? = 13.sp,
    weight: FontWeight?,
    color: Color? = LocalPalette.current.text01
) {
    val text: String = stringResource(id = textRes)
    // Style is always null here, so this overload always uses the theme's text style.
    HText(modifier = modifier, text = text, color = color, unit = unit, weight = weight, style = null)
}

// A null color or style is resolved inside HornetTheme from its palette and text style.
@PreviewLightDark
@Composable
fun HText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color? = null,
    unit: TextUnit? = 13.sp,
    weight: FontWeight? = FontWeight.Normal,
    style: TextStyle? = null
) {
    HornetTheme {
        // A null unit becomes TextUnit.Unspecified, so the font size comes from the style.
        Text(
            text = text, modifier = modifier,
            color = color ?: LocalPalette.current.text01,
            fontSize = unit ?: TextUnit.Unspecified,
            fontWeight = weight,
            style = style ?: LocalTextStyle.current
        )
    }
}
