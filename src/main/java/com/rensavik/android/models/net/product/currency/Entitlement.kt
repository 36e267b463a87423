package com.rensavik.android.models.net.product.currency

import android.content.Context

import com.google.gson.annotations.SerializedName
import com.rensavik.android.R
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.utils.HoneyUtil
import com.rensavik.android.utils.TimeFormattingUtil

import org.threeten.bp.ZonedDateTime

class Entitlement(val id: Long, val feature: String, @SerializedName("expires_at") val expiresAt: ZonedDateTime = ZonedDateTime.now()) {

    /**
     * Gson can leave expiresAt null despite its type when the JSON omits it. In that case this
     * falls back to two hours from now.
     */
    val diffExpiresAt: ZonedDateTime
        get() {
            return if (expiresAt != null) expiresAt else ZonedDateTime.now().plusMinutes(120)
        }

    companion object {

        fun getDescriptionForEntitlement() {
        }

    }

    /**
     * product must be non-null. The string is first built with the emoji placeholder, and the
     * placeholder is then followed by a space and the price. A price of 50 yields the emoji
     * followed by " 50", and the duration comes from expiryTime.
     */
    fun getExpiredDescriptionTextForEntitlement(context: Context, product: HoneyShopProduct?): String {
        return when (feature) {
            HoneyPaywall.UNLOCK_GRID -> {
                val timeFormatString = TimeFormattingUtil.secondsToLocalisedDuration(context, product!!.expiryTime)
                val emojiFormatString = context.getString(R.string.entitlement_grid_refresh, timeFormatString, HoneyUtil.HONEY_EMOJI_TEXT)
                emojiFormatString.replace(HoneyUtil.HONEY_EMOJI_TEXT, HoneyUtil.HONEY_EMOJI_TEXT + " " + product.price)
            }
            else -> {
                val timeFormatString = TimeFormattingUtil.secondsToLocalisedDuration(context, product!!.expiryTime)
                val emojiFormatString = context.getString(R.string.entitlement_grid_refresh, timeFormatString, HoneyUtil.HONEY_EMOJI_TEXT)
                emojiFormatString.replace(HoneyUtil.HONEY_EMOJI_TEXT, HoneyUtil.HONEY_EMOJI_TEXT + " " + product.price)
            }
        }
    }

}
