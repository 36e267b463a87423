/*
 * Describes a newly created battle from a realtime message: round timing, the two streamers and an
 * optional viewer channel token. The constructor rejects any streamer count but two, which lets
 * the token getter read the first streamer's broadcast id. The token is rebuilt on each read and
 * exists only when both the token string and its expiration are present.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import com.meetme.broadcast.data.tokens.ActiveChannelToken
import com.meetme.broadcast.data.tokens.TokenType
import io.wondrous.sns.api.tmg.battles.model.TmgBattleStreamer
import io.wondrous.sns.tokens.WithChannelToken
import java.util.Calendar
import java.util.Date

data class TmgBattleCreatedMessage(
    @SerializedName("battleId")
    val battleId: String,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("roundDurationSeconds")
    val roundDurationSeconds: Int = 0,
    @SerializedName("timeRemainingPillDurationSeconds")
    val timeRemainingPillDurationSeconds: Int = 0,
    @SerializedName("cooldownSeconds")
    val cooldownSeconds: Int = 0,
    @SerializedName("streamers")
    val streamers: List<TmgBattleStreamer> = emptyList(),
    @SerializedName("primaryViewerToken")
    val apiToken: String? = null,
    @SerializedName("primaryViewerTokenExpiration")
    val tokenExpiration: Long? = null
) : TmgBattleRealtimeMessage(), WithChannelToken {

    init {
        // Construction throws IllegalArgumentException unless there are exactly two streamers, so
        // token can call first() without an empty check.
        require(streamers.size == 2)
    }

    /**
     * Tokens built from this message are always of viewer type.
     */
    override val tokenType: TokenType = TokenType.VIEWER

    override val token: ActiveChannelToken? get() {
        return if (apiToken != null && tokenExpiration != null) {
            val broadcastId = streamers.first().broadcastId

            // The expiration is read as epoch milliseconds into a Calendar in the default time
            // zone.
            val expiration = Calendar.getInstance().also {
                it.time = Date(tokenExpiration)
            }

            ActiveChannelToken(broadcastId, apiToken, expiration)

        } else {
            null
        }
    }

}
