/*
 * Lists the fixed opaque color values both palettes draw from, grouped by hue and numbered within
 * each group.
 */
package com.rensavik.commons.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The numbers within a group do not order by lightness; grey04 (DB) is lighter than grey06 (7D).
 */
data object StaticColors {
    val white01 = Color.White
    val white02 = Color(0xFFF8F8F8)
    val white03 = Color(0xFFF2F2F7)
    val white04 = Color(0xFFF2F2F2)
    val white05 = Color(0xFFE9E9ED)

    val grey01 = Color(0xFF696969)
    val grey02 = Color(0xFF8A8A8A)
    val grey03 = Color(0xFFCACACA)
    val grey04 = Color(0xFFDBDBDB)
    val grey06 = Color(0xFF7D7D7D)

    val black01 = Color.Black
    val black02 = Color(0xFF2B2B2B)
    val black03 = Color(0xFF161616)

    /**
     * It has the same value as primaryColor and is the theme accent in both palettes.
     */
    val orange01 = Color(0xFFF75932)
    val orange02 = Color(0xFFF7613C)
    val orange03 = Color(0xFFFF4921)
    val orange04 = Color(0xFFD75635)

    val yellow01 = Color(0xFFF7BC32)

    val red02 = Color(0xFFFF3B30)

    val green01 = Color(0xFF30D158)
    val green02 = Color(0xFF65D38C)
    val green03 = Color(0xFF34C759)

    val blue01 = Color(0xFF01A2FC)
}
