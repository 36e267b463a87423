/*
 * Wraps one page of the account's currency transactions as an RxJava Single. The page is appended
 * to the interactor's honeyActivities list, and only that page is emitted, on the main thread.
 */
package com.rensavik.android.product

import com.rensavik.android.models.net.product.currency.CurrencyTransaction
import com.rensavik.android.utils.subscribeBy

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

internal class HoneyTransactionsSource(
		private val interactor: ProductInteractor,
		private val page: Int,
		private val perPage: Int
) : SingleOnSubscribe<ArrayList<CurrencyTransaction>> {

	override fun subscribe(emitter: SingleEmitter<ArrayList<CurrencyTransaction>>) {
		// A null transactions field becomes an empty page, so the caller gets an empty list rather
		// than an error.
		interactor.client.getGemTransactions(page, perPage)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeBy(
						onError = { emitter.onError(it) },
						onSuccess = {
							val honeyActivities = it.account.transactions?.map { currencyTransactionWrapper -> currencyTransactionWrapper.currencyTransaction } ?: emptyList()
							interactor.honeyActivities.addAll(honeyActivities)
							emitter.onSuccess(ArrayList(honeyActivities))
						}
				)
	}
}
