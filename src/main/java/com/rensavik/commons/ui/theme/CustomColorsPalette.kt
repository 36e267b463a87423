/*
 * Defines the set of color roles a theme supplies. MyDarkPalette and MyLightPalette fill it from
 * StaticColors, and LocalPalette hands one to composables, falling back to the dark palette when
 * none is provided.
 */
package com.rensavik.commons.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class CustomColorsPalette(
    val orange01: Color = Color.Unspecified,
    val orange02: Color = Color.Unspecified,
    val orange03: Color = Color.Unspecified,
    val background01: Color = Color.Unspecified,
    val background02: Color = Color.Unspecified,
    val background03: Color = Color.Unspecified,
    val text01: Color = Color.Unspecified,
    val text02: Color = Color.Unspecified,
    val text03: Color = Color.Unspecified,
    val text04: Color = Color.Unspecified,
    val text05: Color = Color.Unspecified,
    val red01: Color = Color.Unspecified,
    val green01: Color = Color.Unspecified,
    val green02: Color = Color.Unspecified,
    val yellow01: Color = Color.Unspecified,
    val blue01: Color = Color.Unspecified,
    val overlay01: Color = Color.Unspecified,
    val border01: Color = Color.Unspecified,
    val border02: Color = Color.Unspecified,
    val border03: Color = Color.Unspecified,
    val roundedFabBg: Color = Color.Black,
    /** The brand accent (buttons and links of the purchase flows). */
    val theme: Color = Color.Unspecified
)
