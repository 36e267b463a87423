package com.rensavik.android.utils

object HoneyUtil {
    /**
     * The placeholder that honey texts carry where the honey icon goes; spannableStringWithImage
     * swaps it for the icon.
     */
    const val HONEY_EMOJI_TEXT = "[honey]"
}
