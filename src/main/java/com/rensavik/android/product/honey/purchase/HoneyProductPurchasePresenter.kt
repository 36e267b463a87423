/*
 * Drives a screen that sells Honey through Play Store billing, and logs analytics for opening,
 * tapping and cancelling. onViewCreated creates the disposable container, onStart subscribes it to
 * the event bus, and onDestroy disposes it. A purchase-success event from the bus shows loading
 * and hands the purchase intent to completeHoneyPurchase. purchaseCompleted then announces
 * HoneyPurchaseCompleted on the bus, logs it, may auto-buy the paywall's shop product, and tells
 * the view. Balance and product lists are fetched on demand; products go out through an emitter
 * that the caller must assign first.
 */
package com.rensavik.android.product.honey.purchase

import android.content.Context
import android.content.Intent

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.HoneyEventLogger
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.analytics.log
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.PlayStoreHoneyPurchaseCancelledEvent
import com.rensavik.android.bus.events.PlayStoreHoneyPurchaseSuccessfulEvent
import com.rensavik.android.commons.events.HoneyPurchaseCompleted
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.models.net.product.currency.CurrencyAccount
import com.rensavik.android.models.net.product.currency.Honey
import com.rensavik.android.models.net.product.currency.HoneyProductInsufficientFundsError
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.PlayStorePurchaseHandler
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.utils.purchases.PlaystorePurchasesUtil
import com.rensavik.android.utils.subscribeBy

import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import java.util.ArrayList

class HoneyProductPurchasePresenter(
    val view: PurchaseHoneyContract.HoneyProductPurchaseView,
    val referrer: Referrer,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    override val productInteractor: ProductInteractor = client.productInteractor,
    val honeyPaywall: HoneyPaywall? = null
) : LifecycleBoundPresenter(context, client), PlayStorePurchaseHandler {

    /**
     * Guards against subscribing to the bus twice; onDestroy resets it so a later onStart can
     * subscribe again.
     */
    private var areEventsObserved = false
    /**
     * Holds the bus subscription; a disposed container is replaced in onViewCreated, since adding
     * to a disposed one would not keep the subscription.
     */
    private var onDestroyCompositeDisposable: CompositeDisposable? = null
    var honeyBalance: CurrencyAccount? = null
    /**
     * Gives an empty string when there is no paywall or it has no id.
     */
    override val paywall: String
        get() = honeyPaywall?.paywallId.orEmpty()
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so
     * getHoneyProducts needs it set first.
     */
    lateinit var honeyProductsEmitter: ObservableEmitter<ArrayList<Honey>>

    override fun onViewCreated() {
        super.onViewCreated()
        // Without a session, nothing is set up and no opened event is logged.
        if (!ensureSessionExists(context, client)) return
        // onViewCreated must run before onStart, otherwise the container is null and
        // subscribeToEvents does nothing.
        if (onDestroyCompositeDisposable == null || onDestroyCompositeDisposable?.isDisposed == true) {
            onDestroyCompositeDisposable = CompositeDisposable()
        }
        honeyOpenedEvent(referrer)
    }

    override fun onStart() {
        if (!ensureSessionExists(context, client)) return
        subscribeToEvents()
    }

    override fun onDestroy() {
        // Skips an already disposed or absent container, so the flag is only reset when a live
        // subscription ends.
        if (onDestroyCompositeDisposable != null && onDestroyCompositeDisposable?.isDisposed != true) {
            onDestroyCompositeDisposable?.dispose()
            areEventsObserved = false
        }
    }

    fun subscribeToEvents() {
        // Repeated onStart calls while subscribed return here.
        if (areEventsObserved) {
            return
        }

        // When the container is null, the flag stays false, so a later call can still subscribe.
        onDestroyCompositeDisposable?.let {
            areEventsObserved = true
            it.plusAssign(RxEventBus.observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { event ->
                    when (event) {
                        is PlayStoreHoneyPurchaseSuccessfulEvent -> {
                            view.startLoading()
                            // The view stays loading until a result from this call reaches it.
                            completeHoneyPurchase(event.purchaseIntent)
                        }

                        is PlayStoreHoneyPurchaseCancelledEvent -> purchaseCancelled()
                    }
                })
            )
        }
    }

    override fun purchaseCompleted(transaction: PlaystoreTransactionData) {
        // Other bus listeners hear of the completed purchase before the logging and the auto-buy.
        RxEventBus.post(HoneyPurchaseCompleted())
        HoneyEventLogger.getPurchaseCompleted(referrer, transaction).log()
        // Spends the new Honey on the paywall's product, if auto-buy is on.
        purchaseHoneyShopProduct()
        view.playstorePurchaseComplete()
    }

    override fun purchaseCancelled() {
        HoneyEventLogger.getTapOnCancel(referrer).log()
    }

    fun getHoneyBalance() {
        // The second lambda receives the balance, caches it and pushes it to the view.
        productInteractor.getHoneyBalance().subscribeBy({}, {
            honeyBalance = it
            view.updateHoneyBalance(it)
        })
    }

    fun getHoneyProducts() {
        productInteractor.getHoneyPurchases().subscribeBy({}, {
            honeyProductsEmitter.onNext(it)
        })
    }

    private fun purchaseHoneyShopProduct() {
        // Only runs when the view asks for auto-buy and a paywall was given; both outcomes are
        // dropped, so the view isn't updated from here.
        if (view.autoBuy && honeyPaywall != null) {
            client.productInteractor.purchaseHoneyShopProduct(honeyPaywall)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    if (it is HoneyProductInsufficientFundsError) {
                        //IGNORE
                    }
                }, onSuccess = {
                    //IGNORE
                })
        }
    }

    fun purchaseProduct(product: Honey) {
        // Throws if the context is null; the tap is logged only after billing is started.
        PlaystorePurchasesUtil.purchaseItem(product.productId, PlaystorePurchasesUtil.BILLING_ITEM_TYPE_NON_RECURRING, context!!)
        purchaseTappedEvent(referrer, product)
    }

    private fun honeyOpenedEvent(referrer: Referrer) {
        HoneyEventLogger.getOpened(referrer).log()
    }

    private fun purchaseTappedEvent(referrer: Referrer, product: Honey) {
        HoneyEventLogger.getTapOnPurchase(referrer, product).log()
    }
}
