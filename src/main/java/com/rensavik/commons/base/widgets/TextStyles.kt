package com.rensavik.commons.base.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

/** Small text ([HornetFontStyle.Small]) without font padding. */
@Composable
fun TextSmall(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) = TextNoPadding(text = text, modifier = modifier, color = color, style = HornetFontStyle.Small, textAlign = textAlign)

/** Small bold text ([HornetFontStyle.SmallBold]) without font padding. */
@Composable
fun TextSmallBold(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
) = TextNoPadding(text = text, modifier = modifier, color = color, style = HornetFontStyle.SmallBold, textAlign = textAlign)

/** A label in the standard style ([HornetFontStyle.Standard]) without font padding. */
@Composable
fun Label(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: HornetFontStyle = HornetFontStyle.Standard,
) = TextNoPadding(text = text, modifier = modifier, color = color, style = style)
