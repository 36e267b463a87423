/*
 * Defines the app's Compose text styles, each pairing a font size dimension resource with optional
 * letter spacing, weight and extra line height. The size is read during composition through
 * fontSizeResource and multiplied by a mutable scale. The predefined styles are singleton objects,
 * so their scale is shared by every caller. copy turns any style into a Custom with a new spacing
 * or weight.
 */
package com.rensavik.commons.base.widgets

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.rensavik.commons.R
import com.rensavik.commons.utils.fontSizeResource

/**
 * Sealed class representing the app's font styles, each backed by a font size dimension resource.
 */
sealed class HornetFontStyle private constructor(
    @DimenRes val fontResource: Int,
    val letterSpacing: TextUnit = TextUnit.Unspecified,
    val fontWeight: FontWeight? = null,
    val extraLineHeight: TextUnit = 0.sp
) {
    /**
     * Setting this on a predefined object changes the size everywhere that style is used, until it
     * is reset.
     */
    var scale = 1f

    /**
     * Font size resolved from [fontResource], multiplied by [scale].
     */
    val textUnit: TextUnit
        /**
         * Must be read inside composition. For example, a 14sp resource with scale 1.5 yields
         * 21sp.
         */
        @Composable
        get() = fontSizeResource(fontResource) * scale

    object MajorHeader : HornetFontStyle(R.dimen.font_major_header_size)

    object MediumHeader : HornetFontStyle(R.dimen.font_header_medium_size)

    object Header : HornetFontStyle(R.dimen.font_header_size)

    object HeaderBold : HornetFontStyle(R.dimen.font_large_header_size, 0.4.sp, FontWeight(600))

    object MinorHeader : HornetFontStyle(R.dimen.font_header_minor_size)

    object MinorHeaderBold : HornetFontStyle(
        R.dimen.font_header_size,
        0.4.sp,
        FontWeight(600)
    )

    object LargeStandard :
        HornetFontStyle(R.dimen.font_large_size, 0.4.sp)

    object Standard : HornetFontStyle(R.dimen.font_standard_size)

    object MediumBold : HornetFontStyle(
        R.dimen.font_header_minor_size,
        letterSpacing = 0.4.sp,
        fontWeight = FontWeight(600)
    )

    object Small : HornetFontStyle(R.dimen.font_small_size)

    object SmallBold : HornetFontStyle(R.dimen.font_small_size, 0.4.sp, FontWeight(600))

    object Tiny : HornetFontStyle(R.dimen.font_tiny_size)

    class Custom(
        @DimenRes
        fontResource: Int,
        letterSpacing: TextUnit,
        fontWeight: FontWeight?,
        extraLineHeight: TextUnit
    ) : HornetFontStyle(fontResource, letterSpacing = letterSpacing, fontWeight = fontWeight, extraLineHeight = extraLineHeight)

    /**
     * The result keeps this style's resource and extra line height, but its scale starts at 1
     * rather than copying this one's.
     */
    fun copy(
        letterSpacing: TextUnit = this.letterSpacing,
        fontWeight: FontWeight? = this.fontWeight
    ) = Custom(this.fontResource, letterSpacing, fontWeight, this.extraLineHeight)
}
