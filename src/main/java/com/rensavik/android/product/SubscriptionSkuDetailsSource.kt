/*
 * Resolves Play Store subscription details for a chosen set of internal subscription ids. It first
 * obtains the subscription list through the interactor and keeps the Play Store product ids whose
 * internal id was requested. It then queries the Play Store controller with them, forwarding its
 * result or error.
 */
package com.rensavik.android.product

import com.rensavik.android.models.net.product.HornetProduct
import com.rensavik.android.utils.subscribeBy

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

internal class SubscriptionSkuDetailsSource(
		private val interactor: ProductInteractor,
		private val subscriptionProductIds: ArrayList<String>
) : SingleOnSubscribe<ArrayList<HornetProduct.SkuDetails>> {

	override fun subscribe(emitter: SingleEmitter<ArrayList<HornetProduct.SkuDetails>>) {
		interactor.getSubscriptionProducts()
				.subscribeBy(
						onError = { emitter.onError(it) },
						onSuccess = { subscriptions ->
							val products = ArrayList<String>()
							subscriptions.sortedBy { it.position }.forEach {
								// Subscriptions are visited by ascending position, and those with
								// a null productId are skipped. For example, positions 2 and 1
								// with both internal ids requested put the position-1 product id
								// first.
								it.productId?.run { if (subscriptionProductIds.contains(it.productInternalId)) products.add(this) }
							}
							if (!products.isEmpty()) {
								// This is reached only when at least one id matched; otherwise the
								// emitter fails with a plain Error and no Play Store query is
								// made.
								interactor.playstoreServiceController.getPlaystoreSubscriptions(products)
										.observeOn(AndroidSchedulers.mainThread())
										.subscribeBy(
												onError = { emitter.onError(it) },
												onSuccess = { emitter.onSuccess(it) }
										)
							} else emitter.onError(Error())
						}
				)
	}
}
