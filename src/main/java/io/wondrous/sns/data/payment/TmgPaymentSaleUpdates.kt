/*
 * Relays completed sale orders to observers: purchaseComplete pushes each response into one
 * PublishSubject held by this singleton, and purchaseCompleteUpdates exposes it as a plain
 * Observable.
 */
package io.wondrous.sns.data.payment

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableHide
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.api.tmg.payments.model.TmgSaleOrderResponse
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgPaymentSaleUpdates @Inject constructor() {
    /**
     * A PublishSubject replays nothing, so subscribers see only purchases reported after they
     * subscribe.
     */
    private val purchaseCompleteSubject = PublishSubject.create<TmgSaleOrderResponse>()

    fun purchaseComplete(purchase: TmgSaleOrderResponse) {
        purchaseCompleteSubject.onNext(purchase)
    }

    fun purchaseCompleteUpdates(): Observable<TmgSaleOrderResponse> =
        ObservableHide(purchaseCompleteSubject)
}
