/*
 * Invalid-gift error parsed by Gson, with the JSON "type" field read as reason.
 */
package io.wondrous.sns.api.tmg.exception.giftorders

import com.google.gson.annotations.SerializedName

class TmgInvalidGiftException(
    @SerializedName("type") val reason: TmgInvalidGiftReason
) : Exception()
