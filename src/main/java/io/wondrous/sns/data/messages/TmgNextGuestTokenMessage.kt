/*
 * Carries a channel token for the next-guest contestant, read from the JSON "data" object and
 * exposed through WithChannelToken.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import com.meetme.broadcast.data.tokens.ActiveChannelToken
import com.meetme.broadcast.data.tokens.TokenType
import io.wondrous.sns.data.common.TmgTokenData
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.tokens.WithChannelToken

class TmgNextGuestTokenMessage(
    @SerializedName("data")
    private val data: TmgTokenData
) : TmgNextGuestRealtimeMessage(), WithChannelToken {

    /**
     * Always labelled as a broadcaster token, whatever the payload holds.
     */
    override val tokenType: TokenType = TokenType.BROADCASTER
    override val type = MessageType.NEXT_GUEST_CONTESTANT_TOKEN
    /**
     * Read from data on every access, and null whenever data holds no channel token.
     */
    override val token: ActiveChannelToken?
        get() = data.getChannelToken()

}
