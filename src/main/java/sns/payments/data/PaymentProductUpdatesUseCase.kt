/*
 * Contract for streaming payment product lists and consumable product lists for one recharge menu
 * source, with each emission wrapped in a Resource.
 */
package sns.payments.data

import io.reactivex.Observable
import io.wondrous.sns.data.model.ConsumablePaymentProduct
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.data.rx.Resource
import io.wondrous.sns.economy.RechargeMenuSource

interface PaymentProductUpdatesUseCase {

    /**
     * Builds a use case bound to a single RechargeMenuSource; PaymentProductUpdatesPluginFactory
     * implements it through the plugin registry.
     */
    interface Factory {
        fun create(source: RechargeMenuSource): PaymentProductUpdatesUseCase

        companion object
    }

    fun paymentProductUpdates(): Observable<Resource<List<PaymentProduct>>>

    fun consumableProductUpdates(): Observable<Resource<List<ConsumablePaymentProduct>>>
}
