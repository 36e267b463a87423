package io.wondrous.sns.api.tmg.metadata.model

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.gift.bingo.response.TmgBingoGame

data class TmgSnsBingoFeature(
    @SerializedName("type") val type: String,
    @SerializedName("payload") val payload: TmgBingoGame,
    @SerializedName("incompatibleAction") override val incompatibleAction: String
) : TmgSnsBroadcastFeature {

    companion object {
        const val TYPE = "giftBingo"
    }
}
