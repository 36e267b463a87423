/*
 * Turns changes to a wrapped ChannelTokenManager into a stream: putToken and removeToken update
 * the delegate, then publish an event on a serialized PublishSubject. observeTokens emits the
 * delegate's current token, or one fetched from the producer and stored via putToken, then follows
 * that subject's events for the channel.
 */
package com.meetme.broadcast.data.tokens

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class AsyncChannelTokenManager(
        private val delegate: ChannelTokenManager,
        private val producer: ChannelTokenProducer
) : ChannelTokenManager {

    private val tokenSubject = PublishSubject.create<ChannelTokenEvent>().toSerialized()

    @Synchronized
    override fun removeToken(channel: String, type: TokenType, tokenValue: String?): ChannelToken? {
        // Only an ActiveChannelToken whose token equals tokenValue is removed; a null tokenValue
        // never matches.
        val existingToken = getToken(channel, type)
        return if (existingToken is ActiveChannelToken && tokenValue == existingToken.token) {
            removeToken(channel, type)
        } else null
    }

    override fun removeToken(channel: String, type: TokenType): ChannelToken? {
        // An event is published only when the delegate actually held a token.
        return delegate.removeToken(channel, type)?.also {
            val event = RemovedTokenEvent(channel, type)
            tokenSubject.onNext(event)
        }
    }

    override fun getToken(channel: String, type: TokenType): ChannelToken? {
        return delegate.getToken(channel, type)
    }

    override fun observeTokens(channel: String, type: TokenType): Observable<ChannelToken> {
        // Events are not matched to the requested type, so broadcaster events also reach viewer
        // observers; startWith completes the initial source before subscribing to the subject, so
        // events published meanwhile are missed.
        return tokenSubject
                // Weed out irrelevant events
                .filter { it.channel == channel }
                .filter { event ->
                    // Only accept broadcaster events. If this is a viewer, only accept if
                    // there's no token for the broadcaster
                    event.type == TokenType.BROADCASTER || delegate.getToken(event.channel, TokenType.BROADCASTER) == null
                }
                // If a token is removed, switch to the token state from the delegate
                .concatMap {
                    // A removal rereads the delegate, which may start a new producer request;
                    // concatMap keeps these results in event order.
                    when (it) {
                        is RemovedTokenEvent -> delegateObserveTokens(it.channel, type)
                        is NewTokenEvent -> Observable.just(it.token)
                    }
                }
                // Start by emitting the last known async state
                .startWith(delegateObserveTokens(channel, type))
    }

    private fun delegateObserveTokens(channel: String, type: TokenType): Observable<ChannelToken> {
        // The Single is subscribed only if the delegate's Observable completes empty, as the
        // default observeTokens does when getToken returns null.
        val producedTokenEvents = producer.requestToken(channel, type)
                .subscribeOn(Schedulers.io())
                .doOnSuccess { token -> putToken(channel, type, token) }
                .toObservable()
        return delegate.observeTokens(channel, type).switchIfEmpty(producedTokenEvents)
    }

    override fun clear() {
        delegate.clear()
    }

    @Synchronized
    override fun putToken(channel: String, type: TokenType, token: ChannelToken) {
        delegate.putToken(channel, type, token)
        val event = NewTokenEvent(channel, type, token)
        tokenSubject.onNext(event)
    }
}
