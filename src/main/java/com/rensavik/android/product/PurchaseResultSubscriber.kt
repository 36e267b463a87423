/*
 * Turns a purchase result Intent into a Single of the parsed transaction. It reads the purchase
 * JSON, signature and paywall extras, then parses the JSON. It matches the purchase against the
 * interactor's honey products to fill in internal id, currency and price. The wrapped transaction
 * is then sent through doPremiumMembershipTransaction. The Single succeeds with the parsed
 * purchase only after that call completes on the main thread, and fails with its error otherwise.
 */
package com.rensavik.android.product

import android.content.Intent
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.models.net.request.HornetTransactionWrapper
import com.rensavik.android.utils.JsonUtils
import com.rensavik.android.utils.subscribeBy
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

class PurchaseResultSubscriber(private val interactor: ProductInteractor,
                               private val intent: Intent): SingleOnSubscribe<PlaystoreTransactionData> {
    override fun subscribe(emitter: SingleEmitter<PlaystoreTransactionData>) {
        val transactionData = intent.getStringExtra("INAPP_PURCHASE_DATA")
        val dataSignature = intent.getStringExtra("INAPP_DATA_SIGNATURE")
        val paywall = intent.getStringExtra("paywall")

        try
        {
            val purchase = JsonUtils.fullFeaturedGsonInstance.fromJson(transactionData, PlaystoreTransactionData::class.java)
            // The unparsed JSON string is kept on the purchase alongside its parsed fields.
            purchase.setOriginalJson(transactionData)
            // Matching is by productId; if nothing matches, product is null and the internal id,
            // currency and price are sent as null.
            val product = interactor.honeyProducts.firstOrNull {
                it.productId == purchase.productId
            }

            val transactionWrapper = HornetTransactionWrapper(product?.productInternalId, purchase, dataSignature)
            transactionWrapper.transaction.currency = product?.skuDetails?.price_currency_code
            transactionWrapper.transaction.price = product?.skuDetails?.priceValue?.toFloat()
            transactionWrapper.transaction.paywall = paywall
            transactionWrapper.transaction.restored = false

            // Results are observed on the main thread, so the emitter is signalled there.
            val wrapper = interactor.client.doPremiumMembershipTransaction(transactionWrapper)
                    .observeOn(AndroidSchedulers.mainThread())

            wrapper.subscribeBy(
                    onError = {
                        emitter.onError(it)
                    },
                    onComplete = {
                        emitter.onSuccess(purchase)
                    }
            )
        }
        catch (error: Error)
        {
            // Error subtypes thrown while parsing or building the request go to the Single's error
            // path.
            emitter.onError(error)
        }
    }
}
