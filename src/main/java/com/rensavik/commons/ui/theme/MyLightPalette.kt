/*
 * Fills every color role for the light theme. The orange01, orange03, red, green01, yellow, blue
 * and theme roles match the dark palette, while backgrounds, text, borders, overlay and fab
 * background differ.
 */
package com.rensavik.commons.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * overlay01 is a mostly transparent black. roundedFabBg is opaque white, replacing the data
 * class's black default.
 */
val MyLightPalette = CustomColorsPalette(
    orange01 = StaticColors.orange01,
    orange02 = StaticColors.orange02,
    orange03 = StaticColors.orange03,

    background01 = StaticColors.white01,
    background02 = StaticColors.white02,
    background03 = StaticColors.white03,

    text01 = StaticColors.black01,
    text02 = StaticColors.black02,
    text03 = StaticColors.grey01,
    text04 = StaticColors.grey02,
    text05 = StaticColors.grey03,

    red01 = StaticColors.red02,

    green01 = StaticColors.green01,
    green02 = StaticColors.green02,
    yellow01 = StaticColors.yellow01,
    blue01 = StaticColors.blue01,

    overlay01 = Color(0x24000000),
    border01 = StaticColors.white05,
    border02 = StaticColors.white02,
    border03 = StaticColors.white04,
    roundedFabBg = Color.White,
    theme = StaticColors.orange01

)
