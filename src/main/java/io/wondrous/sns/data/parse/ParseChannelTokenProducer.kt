/*
 * Requests a channel token from a cloud function, choosing the function from the token type and,
 * for broadcasters, from whether a guest broadcast is active on the channel. Each branch yields a
 * ParseDataSnsToken built from the channel and the response map. That token is then turned into an
 * ActiveChannelToken. An error anywhere in the request chain is replaced by ChannelToken.DISABLED
 * rather than emitted.
 */
package io.wondrous.sns.data.parse

import com.meetme.broadcast.data.tokens.ActiveChannelToken
import com.meetme.broadcast.data.tokens.ChannelToken
import com.meetme.broadcast.data.tokens.ChannelTokenProducer
import com.meetme.broadcast.data.tokens.TokenType

import io.reactivex.Single
import io.wondrous.sns.api.parse.ParseVideoApi
import io.wondrous.sns.api.parse.ParseVideoGuestApi
import io.wondrous.sns.api.parse.model.ParseDataSnsToken
import io.wondrous.sns.api.parse.request.ParseFunctionRequest
import io.wondrous.sns.data.VideoGuestRepository

class ParseChannelTokenProducer(
        private val api: ParseVideoApi,
        private val guestApi: ParseVideoGuestApi,
        private val guestRepo: VideoGuestRepository
) : ChannelTokenProducer {

    override fun requestToken(channel: String, tokenType: TokenType): Single<ChannelToken> {
        val requestTokenSingle: Single<ParseDataSnsToken> = when (tokenType) {
            TokenType.VIEWER -> ParseFunctionRequest<Map<String, Any>>("sns-video:fetchViewerToken").apply {
                mParams["broadcastId"] = channel
            }.single(api.parseClient)
                    .map { parseTokenMap -> ParseDataSnsToken(channel, parseTokenMap) }
            TokenType.BROADCASTER -> {
                // This lookup runs as soon as requestToken is called, not on subscription, so the
                // branch is fixed before any request is sent, and an exception thrown here is not
                // covered by onErrorReturn below.
                val guestBroadcastId: String? = guestRepo.guestIdIfCurrentlyBroadcasting(channel)
                when {
                    guestBroadcastId != null -> {
                        // Guest tokens are requested by guest broadcast id through the guest API's
                        // client, not the main video API.
                        ParseFunctionRequest<Map<String, Any>>("sns-video:requestGuestBroadcasterToken").apply {
                            mParams["guestBroadcastId"] = guestBroadcastId
                        }.single(guestApi.parseClient)
                                .map { parseTokenMap -> ParseDataSnsToken(channel, parseTokenMap) }
                    }
                    else -> {
                        ParseFunctionRequest<Map<String, Any>>("sns-video:renewBroadcasterToken").apply {
                            mParams["broadcastId"] = channel
                        }.single(api.parseClient)
                                .map { parseTokenMap -> ParseDataSnsToken(channel, parseTokenMap) }
                    }
                }
            }
        }
        return requestTokenSingle
                .map<ChannelToken> { ActiveChannelToken(it.broadcastId, it.token, it.expiration) }
                .onErrorReturn { ChannelToken.DISABLED }
    }

}
