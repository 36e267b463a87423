/*
 * Routes one untyped result into ManageMembershipViewModel, choosing by classId. Id 0 merges
 * purchased subscriptions into products. For the first subscription it then subscribes to the
 * billing client, passing a second instance of this class built with id 1. Any id other than 0
 * writes the price state instead.
 */
package com.rensavik.android.features.premium_plan.membership

import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.toPrettyJson
import com.rensavik.android.models.net.product.PlaystoreTransaction
import com.rensavik.android.utils.RxUtilKtCallback
import com.rensavik.android.utils.subscribeBy
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ManageMembershipCallback(private val model: ManageMembershipViewModel,
                               private val classId: Int): (Any?) -> Unit {

    // 0 receives the purchased subscriptions, any other id receives the formatted price
    override fun invoke(data: Any?) {
        when (classId)
        {
            0-> {
                val subcriptions = data as List<PlaystoreTransaction>
                val models: MutableList<PlaystoreTransaction> = subcriptions.toMutableList()
                // New subscriptions go first and existing products follow, so existing [A] plus
                // data [B, C] gives [B, C, A].
                models += model.products.value
                // A new list is assigned rather than the old one changed, so Compose state readers
                // see a changed value.
                model.products.value = models

                "sub> ${subcriptions.toPrettyJson}".debug(model)

                // Only the first subscription leads to a billing lookup; an empty list stops after
                // the merge.
                subcriptions.firstOrNull()?.run {
                    model.productInteractor?.let { interactor ->
                        val controller = interactor.playstoreServiceController
                        // The main-thread hop means the nested id-1 callback writes priceState on
                        // the UI thread.
                        controller.billingClient
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeBy(onSuccess = RxUtilKtCallback(controller, 14, productInternalId,
                                ManageMembershipCallback(model, 1)))
                    }
                }
            }
            else -> {
                // A null result clears the price to an empty string.
                model.priceState.value = (data as String?) ?: ""
            }
        }
    }
}
