package com.rensavik.android.utils.purchases

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException

import com.android.vending.billing.IInAppBillingService
import com.rensavik.android.models.net.product.HornetProduct
import com.rensavik.android.models.net.product.PlaystoreTransaction
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.utils.JsonUtils
import com.rensavik.android.utils.subscribeBy

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class PlaystoreServiceController(val context: Context) {

    private var billingService: IInAppBillingService? = null

    /**
     * Until a connection succeeds, every subscription starts its own bindService call.
     */
    private fun getBillingService(): Single<IInAppBillingService> {
        return if (billingService == null) {
            Single.create { emitter ->
                val serviceConnection = object : ServiceConnection {
                    override fun onServiceDisconnected(name: ComponentName?) {
                        emitter.onError(Error())
                    }

                    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                        // asInterface gives null when the binder is null, which is reported as an
                        // error.
                        val service = IInAppBillingService.Stub.asInterface(service)
                        if (service != null) {
                            // The binder is cached only after a successful connection, so later
                            // calls reuse it instead of binding again.
                            billingService = service
                            emitter.onSuccess(service)
                        } else {
                            emitter.onError(Error())
                        }
                    }
                }
                // Setting the package makes this an explicit intent, which bindService requires
                // for services from Android 5.0 on.
                val serviceIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                serviceIntent.`package` = "com.android.vending"
                context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
            }
        } else {
            // The cached binder is returned as is, without rebinding.
            Single.just(billingService)
        }
    }

    fun getPlaystoreSubscriptions(
        ids: ArrayList<String>
    ): Single<ArrayList<HornetProduct.SkuDetails>> {
        // Nothing is queried until this Single is subscribed, and each subscription repeats the
        // query.
        return Single.create { emitter ->
            getBillingService().observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {

            }, onSuccess = {
                val querySkuDetails = Bundle()
                querySkuDetails.putStringArrayList("ITEM_ID_LIST", ids)
                val skuDetails = it.getSkuDetails(
                    BILLING_API_VERSION,
                    context.packageName,
                    BILLING_ITEM_TYPE_SUBSCRIPTIONS,
                    querySkuDetails
                )
                val responseCode = skuDetails.getInt("RESPONSE_CODE")
                if (responseCode == BILLING_RESPONSE_RESULT_OK) {
                    // Each DETAILS_LIST entry is one JSON object, parsed into one SkuDetails.
                    val tResponseList =
                        skuDetails.getStringArrayList("DETAILS_LIST").map { string ->
                            JsonUtils.getFullFeaturedGsonInstance().fromJson(
                                string,
                                HornetProduct.SkuDetails::class.java
                            )
                        }
                    // The result is copied into an ArrayList to match the declared return type.
                    tResponseList.let { list ->
                        emitter.onSuccess(
                            ArrayList(list)
                        )
                    }
                } else if (responseCode == BILLING_RESPONSE_RESULT_USER_CANCELED) {
                    // A cancelled request and any other failure code both end as a plain Error
                    // without the response code.
                    emitter.onError(Error())
                } else {
                    emitter.onError(Error())
                }

            })
        }
    }

    fun getPlaystoreHoney(
        ids: ArrayList<String>
    ): Single<ArrayList<HornetProduct.SkuDetails>> {
        return Single.create { emitter ->
            getBillingService().observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {

            }, onSuccess = {
                val querySkuDetails = Bundle()
                querySkuDetails.putStringArrayList("ITEM_ID_LIST", ids)
                val skuDetails = it.getSkuDetails(
                    BILLING_API_VERSION,
                    context.packageName,
                    BILLING_ITEM_TYPE_NON_RECURRING,
                    querySkuDetails
                )
                val responseCode = skuDetails.getInt("RESPONSE_CODE")
                if (responseCode == BILLING_RESPONSE_RESULT_OK) {
                    val tResponseList =
                        skuDetails.getStringArrayList("DETAILS_LIST").map { string ->
                            JsonUtils.getFullFeaturedGsonInstance().fromJson(
                                string,
                                HornetProduct.SkuDetails::class.java
                            )
                        }
                    tResponseList.let { list ->
                        emitter.onSuccess(
                            ArrayList(list)
                        )
                    }
                } else if (responseCode == BILLING_RESPONSE_RESULT_USER_CANCELED) {
                    emitter.onError(Error())
                } else {
                    emitter.onError(Error())
                }

            })
        }
    }

    fun getPlaystoreHoneyPurchases(): Single<ArrayList<PlaystoreTransaction>> {
        // The purchase query also runs in the main-thread callback, and any bind failure is passed
        // on to the subscriber.
        return Single.create { emitter ->
            getBillingService().observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {
                emitter.onError(it)
            }, onSuccess = {
                val querySkuDetails = Bundle()
                val skuDetails = it.getPurchases(
                    BILLING_API_VERSION,
                    context.packageName,
                    BILLING_ITEM_TYPE_NON_RECURRING,
                    null
                )
                val responseCode = skuDetails.getInt("RESPONSE_CODE")
                if (responseCode == BILLING_RESPONSE_RESULT_OK) {
                    // Signatures are parallel to the purchase data list, matched by index
                    val signatureList = skuDetails.getStringArrayList("INAPP_DATA_SIGNATURE_LIST")
                    val tResponseList =
                        skuDetails.getStringArrayList("INAPP_PURCHASE_DATA_LIST").mapIndexed { index, string ->
                            val dataObject = JsonUtils.getFullFeaturedGsonInstance().fromJson(
                                string,
                                PlaystoreTransactionData::class.java
                            )
                            // The raw purchase JSON is kept next to the parsed object because the
                            // signature at the same index covers exactly this string, and
                            // re-serializing the parsed fields may not reproduce it.
                            dataObject.setOriginalJson(string)
                            val signature = signatureList[index]
                            PlaystoreTransaction(dataObject.productId, dataObject, signature)
                        }
                    tResponseList.let { list ->
                        emitter.onSuccess(ArrayList(list))
                    }
                } else if (responseCode == BILLING_RESPONSE_RESULT_USER_CANCELED) {
                    emitter.onError(Error())
                } else {
                    emitter.onError(Error())
                }

            })
        }
    }

    /**
     * Consumes every one-time (in-app) purchase the Play Store still holds for this account, so
     * each item can be bought again. Emits how many were consumed; a purchase that fails to
     * consume is skipped and the rest are still tried.
     */
    fun consumePurchases(): Single<Int> =
        getPlaystoreHoneyPurchases().map { purchases ->
            var consumed = 0
            // The purchase query above has bound the service, so the cached binder is set.
            val service = billingService
            purchases.forEach { purchase ->
                val token = purchase.transactionData.purchaseToken
                try {
                    if (service?.consumePurchase(BILLING_API_VERSION, context.packageName, token) == BILLING_RESPONSE_RESULT_OK) {
                        consumed++
                    }
                } catch (e: RemoteException) {
                    // Skipped; the next purchase is still consumed.
                }
            }
            consumed
        }

    /**
     * Consuming a one-time purchase by its token lets the same item be bought again.
     */
    fun consumePurchase(purchaseToken: String): Completable {
        return Completable.create { emitter ->
            try {
                getBillingService().observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {
                    emitter.onError(it)
                }, onSuccess = {
                    it.consumePurchase(BILLING_API_VERSION, context.packageName, purchaseToken)
                    emitter.onComplete()
                })
            } catch (e: RemoteException) {
                emitter.onError(e)
            }
        }
    }

    /**
     * Version 3 of the billing service interface; "subs" and "inapp" are the item types it
     * accepts.
     */
    private val BILLING_API_VERSION = 3
    private val BILLING_ITEM_TYPE_SUBSCRIPTIONS = "subs"
    private val BILLING_ITEM_TYPE_NON_RECURRING = "inapp"

    /**
     * Codes 0 and 1 are the billing service's results for success and user cancellation.
     */
    private var BILLING_RESPONSE_RESULT_OK = 0
    private val BILLING_RESPONSE_RESULT_USER_CANCELED = 1

}
