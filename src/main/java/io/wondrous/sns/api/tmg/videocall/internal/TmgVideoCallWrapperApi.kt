/*
 * Forwards every call to the wrapped delegate through Kotlin class delegation, except sendGift,
 * whose errors are routed through the error converter.
 */
package io.wondrous.sns.api.tmg.videocall.internal

import io.reactivex.Single
import io.wondrous.sns.api.tmg.economy.response.SendGiftResponse
import io.wondrous.sns.api.tmg.exception.giftorders.TmgErrorConverter
import io.wondrous.sns.api.tmg.videocall.TmgVideoCallApi
import io.wondrous.sns.api.tmg.videocall.request.SendVideoCallGiftRequest

class TmgVideoCallWrapperApi(
    private val delegate: TmgVideoCallApi,
    private val errorConverter: TmgErrorConverter,
) : TmgVideoCallApi by delegate {

    override fun sendGift(transactionId: String, params: SendVideoCallGiftRequest): Single<SendGiftResponse> {
        // When the request fails, the Single supplied by the converter's resume function replaces
        // the failed one.
        return delegate.sendGift(transactionId, params).onErrorResumeNext(errorConverter.resumeSingle())
    }
}
