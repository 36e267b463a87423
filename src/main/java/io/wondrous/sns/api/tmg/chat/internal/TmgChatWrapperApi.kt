/*
 * Wraps a TmgChatApi so that calls go straight to the delegate through Kotlin class delegation.
 * The one exception is sendGift, whose errors go through the error converter.
 */
package io.wondrous.sns.api.tmg.chat.internal

import io.reactivex.Single
import io.wondrous.sns.api.tmg.chat.TmgChatApi
import io.wondrous.sns.api.tmg.chat.request.SendChatGiftRequest
import io.wondrous.sns.api.tmg.economy.response.SendGiftResponse
import io.wondrous.sns.api.tmg.exception.giftorders.TmgErrorConverter

internal class TmgChatWrapperApi(private val delegate: TmgChatApi, private val errorConverter: TmgErrorConverter) : TmgChatApi by delegate {

    /**
     * Any error from the delegate's Single is replaced by the Single that
     * errorConverter.resumeSingle() supplies. Errors from getGifts and getGift pass through
     * unchanged.
     */
    override fun sendGift(orderId: String, params: SendChatGiftRequest): Single<SendGiftResponse> =
        delegate.sendGift(orderId, params)
            .onErrorResumeNext(errorConverter.resumeSingle())
}
