/*
 * Holds five captured values and implements several callback interfaces. Each method reads those
 * values back by position and casts them to the types it needs. The secondary constructors reorder
 * their arguments into those positions, so the slot order must match what the corresponding method
 * reads. The methods cover building a boost chat message, combining four LiveData values,
 * downloading a file with progress, finishing a Remote Config fetch and sending a Play Store
 * purchase to the backend. A method called on an instance whose captured values have other types
 * fails at its first mismatched cast.
 */
package sns.file.loader

import androidx.compose.material.`DrawerKt$$ExternalSyntheticLambda11`
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.rensavik.android.core.PhotosGridFragmentLambda2
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.models.net.request.HornetTransactionWrapper
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.product.ProductInteractorLambda8
import com.rensavik.android.utils.JsonUtils
import com.rensavik.commons.feature.purchases.HornetProduct
import com.rensavik.commons.feature.purchases.PlaystorePurchase
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.wondrous.sns.androidx.lifecycle.CompositeLiveData
import io.wondrous.sns.chat.ChatViewModel
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.streamerboost.SnsStreamerBoostActivatedRealtimeMessage
import io.wondrous.sns.streamerboost.SnsStreamerSpBoostActivatedChatMessage
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.util.Date
import java.util.HashMap
import okhttp3.Request
import sns.bingo.SnsBingoFragmentLambda24

/** Function object holding five captured values, used through several callback interfaces. */
class SnsFileLoaderLambda2(val f0:Any?,val f1:Any?,val f2:Any?,val f3:Any?,val f4:Any?)
    : Continuation<Any?, Task<ConfigFetchHandler.FetchResponse>>, SingleOnSubscribe<Any>,
    CompositeLiveData.OnAnyChanged<Any?>,
    Function<Any, Any>, ObservableOnSubscribe<DownloadProgress> {

    /**
     * Stores purchase, type, paywall, interactor and SKU details in that slot order, which the
     * SingleEmitter subscribe reads back.
     */
    constructor(purchase: PlaystorePurchase, type: HornetProduct.Type, interactor: ProductInteractor,
                details: HornetProduct.SkuDetails?, paywall: String?) : this(purchase, type, paywall, interactor, details)

    /**
     * Stores model, message, text, secondary text and product in slot order, matching what apply
     * reads.
     */
    constructor(model: ChatViewModel, message: SnsStreamerBoostActivatedRealtimeMessage, product: ConsumablesProduct,
                text: String?, secondaryText: String?) : this(model, message, text, secondaryText, product)

    /**
     * Stamps the message with the model clock's current time; null text becomes an empty string,
     * and the last flag is true only when secondary text was captured.
     */
    override fun apply(p0:Any) : Any {
        return SnsStreamerSpBoostActivatedChatMessage(
            p0 as SnsChatParticipant, Date((f0 as ChatViewModel).mClock.currentTime()), (f1 as SnsStreamerBoostActivatedRealtimeMessage).boostDuration,
              (f4 as ConsumablesProduct).name, (f2 as String?) ?: "", f3 != null
        )
    }

    /**
     * Reads each of the four LiveData values at call time and hands them to the captured
     * four-input evaluator.
     */
    override fun evaluate(): Any? {
        return (f0 as CompositeLiveData.OnAnyChanged4<Any?, Any?, Any?, Any?, Any?>).evaluate((f1 as MutableLiveData<*>).getValue(),(f2 as LiveData<*>).getValue(),
             (f3 as MutableLiveData<*>).getValue(),(f4 as LiveData<*>).getValue())
    }

    /**
     * An existing non-empty file is reported as Complete without any request. Otherwise the
     * response is written straight to the target name, and progress comes from a network
     * interceptor on a per-call client.
     */
    override fun subscribe(p0:ObservableEmitter<DownloadProgress>) {
        val file = f0 as File
        val loader = f1 as SnsFileLoader
        val url = f2 as String
        val folderPath = f3 as String
        val fileName = f4 as String
        if (file.exists() && file.length() > 0) {
            p0.onNext(DownloadProgress.Complete(file))
            return
        }
        try {
            val request: Request = Request.Builder()
                .url(url)
                .build()
            // newBuilder shares the base client's pool and settings, so adding the interceptor
            // here leaves the injected client unchanged.
            val client = loader.okHttpClient.newBuilder()
                .addNetworkInterceptor(DownloadProgressInterceptor(SnsBingoFragmentLambda24(p0, 23)))
                .build()

            // use closes the response on every path, including the thrown IOException and a failed
            // require.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("Unexpected response: $response")
                val creationSuccess = loader.writeResponseBodyToDisk(response.body, folderPath, fileName)
                // A false write result, from an uncreatable folder or file or a byte count that
                // differs from the content length, throws IllegalArgumentException, which is not
                // caught here.
                require(creationSuccess) { "Downloading Failed filename: $fileName" }
                p0.onNext(DownloadProgress.Complete(file))
            }
        } catch (interruptedIO: InterruptedIOException) {
            // tryOnError stays silent once the emitter has been disposed
            p0.tryOnError(interruptedIO)
        }
    }

    override fun then(p0:Task<Any?>) : Task<ConfigFetchHandler.FetchResponse> {
        val handler = f0 as ConfigFetchHandler
        val installationIdTask = f1 as Task<String>
        val installationAuthTokenTask = f2 as Task<InstallationTokenResult>
        val fetchTime = f3 as Date
        val customHeaders = f4 as HashMap<String, String>
        // Fails fast with a client exception carrying the task's own cause; the ID task is checked
        // before the token task.
        if (!installationIdTask.isSuccessful) {
            return Tasks.forException<ConfigFetchHandler.FetchResponse>(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation ID for fetch.",
                    installationIdTask.exception
                )
            )
        }

        if (!installationAuthTokenTask.isSuccessful) {
            return Tasks.forException<ConfigFetchHandler.FetchResponse>(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation auth token for fetch.",
                    installationAuthTokenTask.exception
                )
            )
        }

        val installationId = installationIdTask.result
        val installationAuthToken = installationAuthTokenTask.result.token
        try {
            // A FirebaseRemoteConfigException thrown here becomes a failed Task below rather than
            // escaping to the caller.
            val fetchResponse = handler.fetchFromBackend(installationId, installationAuthToken, fetchTime, customHeaders)
            // Any nonzero status is returned as is without touching the cache; only status 0
            // stores the fetched configs and continues on the handler's executor.
            if (fetchResponse.status != 0) {
                return Tasks.forResult(fetchResponse)
            }
            return handler.fetchedConfigsCache.put(fetchResponse.fetchedConfigs)
                .onSuccessTask(handler.executor, PhotosGridFragmentLambda2(fetchResponse, 4))
        } catch (ex: FirebaseRemoteConfigException) {
            return Tasks.forException<ConfigFetchHandler.FetchResponse>(ex)
        }
    }

    override fun subscribe(p0:SingleEmitter<Any>) {
        val purchase = f0 as PlaystorePurchase
        val hornetProduct = f1 as HornetProduct.Type
        val interactor = f3 as ProductInteractor
        val skuDetails = f4 as HornetProduct.SkuDetails?
        val paywall = f2 as String?
        val json: String = purchase.getData()
        val signature: String = purchase.getSignature()

        // Only java.lang.Error is caught here; exceptions such as a Gson parse failure leave
        // subscribe.
        try {
            val playstoreTransaction: PlaystoreTransactionData = JsonUtils.fullFeaturedGsonInstance.fromJson(json, PlaystoreTransactionData::class.java)
            playstoreTransaction.setOriginalJson(json)
            val hornetProductItem: HornetProduct? = when (hornetProduct) {
                // Currency and entitlement purchases are looked up among honey products,
                // subscriptions among subscription products, and stickers get no lookup; a missing
                // match yields null.
                HornetProduct.Type.CURRENCY, HornetProduct.Type.ENTITLEMENT -> interactor.honeyProducts.find { it.productId == playstoreTransaction.productId }

                HornetProduct.Type.SUBSCRIPTION -> interactor.subscriptionProducts.find { it.productId == playstoreTransaction.productId }
                HornetProduct.Type.STICKER -> null
            }
            // Uses the matched product's internal id and falls back to the SKU details' productId,
            // giving null when both are missing.
            val hornetInternalProductId: String? = hornetProductItem?.productInternalId ?: skuDetails?.productId
            val wrapper = HornetTransactionWrapper(hornetInternalProductId, playstoreTransaction, signature)
            // Passed SKU details take priority for currency and price; otherwise both come from
            // the matched product's details, and they stay null when neither exists.
            wrapper.transaction.currency = if (skuDetails != null) skuDetails.price_currency_code else hornetProductItem?.skuDetails?.price_currency_code
            wrapper.transaction.price = if (skuDetails != null) skuDetails.priceValue.toFloat() else hornetProductItem?.skuDetails?.priceValue?.toFloat()
            wrapper.transaction.paywall = paywall
            wrapper.transaction.restored = false
            // This field gets the Play Store product id, which can differ from the internal id
            // given to the wrapper above.
            wrapper.transaction.productInternalId = playstoreTransaction.productId

            // The result is observed on the main thread, and the success and error handlers are
            // built around the same emitter.
            interactor.client.doPlaystoreTransaction(wrapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    ProductInteractorLambda8(p0, 0),
                    `DrawerKt$$ExternalSyntheticLambda11`(interactor, playstoreTransaction, hornetProduct, p0, 8)
                )
        } catch (error: Error) {
            p0.onError(error)
        }
    }
}
