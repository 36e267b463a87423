/*
 * Holds raw call-to-action style strings that Gson reads from snake_case keys, and exposes them as
 * Android colour ints and enums through computed getters. The raw fields are private, so callers
 * see only converted values. Each getter converts again on every access and has its own fallback
 * for a missing or unknown value.
 */
package com.rensavik.android.models.net.response

import android.graphics.Color
import com.google.gson.annotations.SerializedName

data class CtaStyle(
        @SerializedName("title_color")
        private val ctaTitleColour: String? = null,

        @SerializedName("layout")
        private val ctaLayout: String? = null,

        @SerializedName("background_color")
        private val ctaBackgroundColour: String? = null,

        @SerializedName("button_style")
        private val ctaButtonStyle: String? = null,

        @SerializedName("button_color")
        private val ctaButtonColour: String? = null,

        @SerializedName("button_title_color")
        private val ctaButtonTitleColour: String? = null
) {

    enum class CtaLayout {
        LEFT_SMALL,
        LEFT_LARGE,
        TOP,
        BACKGROUND
    }

    enum class CtaButtonStyle {
        OUTLINE,
        SOLID,
        NONE
    }

    val titleColour: Int
        get() {
            // For both null and "", `isEmpty() != false` is true, so either one falls back to
            // black. The other colour getters fall back only on null, so "" still reaches
            // parseColor.
            val colour = if (ctaTitleColour?.isEmpty() != false) "#000000" else ctaTitleColour
            return Color.parseColor(colour)
        }

    /**
     * Null or any unlisted string, such as "right", maps to BACKGROUND.
     */
    val layout: CtaLayout
        get() = when (ctaLayout) {
            "left_large" -> CtaLayout.LEFT_LARGE
            "left_small" -> CtaLayout.LEFT_SMALL
            "background" -> CtaLayout.BACKGROUND
            "top" -> CtaLayout.TOP
            else -> CtaLayout.BACKGROUND
        }

    /**
     * Anything other than "outline" or "solid", null included, gives NONE.
     */
    val buttonStyle: CtaButtonStyle
        get() = when (ctaButtonStyle) {
            "outline" -> CtaButtonStyle.OUTLINE
            "solid" -> CtaButtonStyle.SOLID
            else -> CtaButtonStyle.NONE
        }

    val backgroundColour: Int
        get() = Color.parseColor(ctaBackgroundColour ?: "black")

    val buttonColour: Int
        get() = Color.parseColor(ctaButtonColour ?: "black")

    val buttonTitleColour: Int
        get() = Color.parseColor(ctaButtonTitleColour ?: "black")
}
