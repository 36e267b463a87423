/*
 * Wraps a ChannelTokenManager and forwards every member to the delegate through Kotlin delegation,
 * except observeTokens, which picks its token source again on each live config emission.
 */
package io.wondrous.sns.tokens

import com.meetme.broadcast.data.tokens.ChannelToken
import com.meetme.broadcast.data.tokens.ChannelTokenManager
import com.meetme.broadcast.data.tokens.TokenType

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository

class ConfigurableChannelTokenManager(
    val delegate: ChannelTokenManager,
    val config: ConfigRepository
) : ChannelTokenManager by delegate {
    override fun observeTokens(channel: String, type: TokenType): Observable<ChannelToken> {
        return config.getLiveConfig()
            .subscribeOn(Schedulers.io()).switchMap { liveConfig ->
            if (liveConfig.broadcastAppTokenEnabled) {
                // With app tokens enabled, this emits the delegate's current token once, or
                // completes empty when there is none; switchMap drops the previous stream on each
                // config change.
                delegate.getToken(channel, type)?.let { Observable.just(it) } ?: Observable.empty()
            } else {
                delegate.observeTokens(channel, type)
            }
        }
    }

}
