/*
 * Fills every color role for the dark theme, mostly from StaticColors, and serves as
 * LocalPalette's default value.
 */
package com.rensavik.commons.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Here orange02 takes orange04 and green02 takes green03, unlike the light palette. overlay01 and
 * roundedFabBg are literal colors with partial alpha rather than StaticColors entries, so changing
 * StaticColors will not affect them.
 */
val MyDarkPalette = CustomColorsPalette(
    orange01 = StaticColors.orange01,
    orange02 = StaticColors.orange04,
    orange03 = StaticColors.orange03,

    background01 = StaticColors.black03,
    background02 = StaticColors.black02,
    background03 = StaticColors.black01,

    text01 = StaticColors.white01,
    text02 = StaticColors.white03,
    text03 = StaticColors.white05,
    text04 = StaticColors.grey04,
    text05 = StaticColors.grey02,

    red01 = StaticColors.red02,

    green01 = StaticColors.green01,
    green02 = StaticColors.green03,

    yellow01 = StaticColors.yellow01,

    blue01 = StaticColors.blue01,

    overlay01 = Color(0xBF161616),
    border01 = StaticColors.grey01,
    border02 = StaticColors.grey03,
    border03 = StaticColors.grey06,
    roundedFabBg = Color(0x992B2B2B),
    theme = StaticColors.orange01

)
