/*
 * Gson model of display options, with the JSON key giftDialog mapped to showGiftConfirmation.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class OptionFlags(
    @SerializedName("giftDialog")
    val showGiftConfirmation: Boolean = false,
    @SerializedName("giftRevealAnimationIndex")
    val giftRevealAnimationIndex: Int = 0
) {

    companion object {
        /**
         * JvmStatic lets Java read DEFAULT (confirmation off, animation index zero) without going
         * through Companion.
         */
        @JvmStatic
        val DEFAULT = OptionFlags(showGiftConfirmation = false, giftRevealAnimationIndex = 0)
    }
}
