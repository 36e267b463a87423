/*
 * Finds the payment product matching both ids in args and exposes it to a details screen. Product
 * updates are shared, the match is picked from each list, and each result is split into success
 * and error streams. screenData turns the product into display fields. purchaseInitiated emits the
 * product after each tap pushed into startPurchaseSubject.
 */
package io.wondrous.sns.consumables.purchase.details

import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.model.ConsumablePaymentProduct
import io.wondrous.sns.data.rx.filterValue
import io.wondrous.sns.economy.RechargeMenuSource
import sns.payments.data.PaymentProductUpdatesUseCase

abstract class PurchaseConsumablesDetailsViewModel(
    val args: PurchaseConsumablesDetailsArgs,
    productUpdatesFactory: PaymentProductUpdatesUseCase.Factory,
    rechargeMenuSource: RechargeMenuSource
) : ViewModel() {

    val startPurchaseSubject = PublishSubject.create<Unit>()
    val productUpdates = productUpdatesFactory.create(rechargeMenuSource)
    /**
     * replay().refCount() lets product and productError share one upstream subscription while any
     * subscriber exists, and replays earlier values to late subscribers.
     */
    private val productResult = productUpdates.consumableProductUpdates()
        .replay()
        .refCount()
        .filterValue()
        .map {
            // Both ids must match. With no match, including an empty list, map throws an
            // IllegalStateException naming both ids.
            it.firstOrNull { product ->
                product.id == args.productId && product.consumableId == args.consumableId
            } ?: throw IllegalStateException("Requested ConsumablePaymentProduct(${args.productId},${args.consumableId}) resulted in null")
        }
        .toResult()

    val product = productResult.success()
    val productError = productResult.error()

    /**
     * Adds "s" to the title, so "Gem" becomes "Gems". The price is the store's readable cost.
     */
    val screenData = product.map { paymentProduct ->
        ConsumableDetailsScreenData(
            paymentProduct.consumablesProduct.productImageUrl,
            paymentProduct.consumablesProduct.quantity,
            "${paymentProduct.consumablesProduct.name}s",
            paymentProduct.consumablesProduct.description,
            paymentProduct.paymentProduct.humanReadableCost
        )
    }
    /**
     * flatMap subscribes to product once per tap, and each inner subscription keeps emitting on
     * later product updates.
     */
    val purchaseInitiated: Observable<ConsumablePaymentProduct> = startPurchaseSubject.flatMap { product }

    data class ConsumableDetailsScreenData(
        val thumbnailUrl: String?,
        val quantity: Int,
        val title: String,
        val description: String?,
        val price: String,
    )
}
