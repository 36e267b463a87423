/*
 * Presenter for a screen that sells an in-app currency. It loads the currency balance, the points
 * balance and the purchasable products, pages through the transaction history and starts Play
 * Store purchases. Product lists and transaction updates reach the view through the two emitters,
 * so the view must assign them before any emission happens. onCreate prepares the composite
 * disposable, onStart adds the event-bus and paging subscriptions to it, and onDestroy disposes it
 * and clears the guard flags so a later onCreate/onStart pair can subscribe again. Bus events
 * update the balance, toggle the loading state and send purchase success or cancellation back
 * through this presenter.
 */
package com.rensavik.android.product.honey.purchase

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.HoneyEventLogger
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.analytics.log
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.HoneyBalanceUpdatedEvent
import com.rensavik.android.bus.events.HoneyPurchaseFinishedEvent
import com.rensavik.android.bus.events.HoneyPurchaseStartedEvent
import com.rensavik.android.bus.events.HoneyTransactionCreatedEvent
import com.rensavik.android.bus.events.PlayStoreHoneyPurchaseCancelledEvent
import com.rensavik.android.bus.events.PlayStoreHoneyPurchaseSuccessfulEvent
import com.rensavik.android.commons.extensions.format
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.models.net.product.currency.CurrencyAccount
import com.rensavik.android.models.net.product.currency.Honey
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.PlayStorePurchaseHandler
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.product.honey.purchase.HoneyActivityView.HoneyTransactionsUpdate
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.openWebUrl
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.utils.purchases.PlaystorePurchasesUtil

import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

open class PurchaseHoneyPresenter(open val view: PurchaseHoneyContract.PurchaseHoneyView,
                                  val router: Router,
                                  val referrer: Referrer,
                                  context: Context,
                                  client: HornetApiClient = HornetApiClientImpl.getInstance(context),
                                  val uriRouterService: UriRouterService = UriRouterService(router, context, client.sessionKernel.session!!),
                                  override val productInteractor: ProductInteractor = client.productInteractor,
                                  val hornetPointsInteractor: HornetPointsInteractorInterface
): LifecycleBoundPresenter(context, client), PurchaseHoneyContract.PurchaseHoneyPresenter, PlayStorePurchaseHandler {
    /**
     * The paywall name given to the purchase handler is the referrer's own value, so analytics and
     * billing share one source.
     */
    override val paywall: String
        get() = referrer.referrer

    /**
     * Last known balance, written both by the initial load and by every HoneyBalanceUpdatedEvent.
     */
    var honeyBalance: CurrencyAccount? = null
    /**
     * Assigned by the view. Because it is lateinit, an emission before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var honeyProductsEmitter: ObservableEmitter<ArrayList<Honey>>
    lateinit var honeyActivitiesEmitter: ObservableEmitter<HoneyTransactionsUpdate>
    /**
     * Once a short page has marked the end of the history, the scroll observable stops emitting
     * even its initial state.
     */
    override val scrollingObservableShouldEmitInitialState: Boolean
        get() = !hasReachedEndOfActivities

    /**
     * Offsets are held back while a page request is in flight, so fast scrolling cannot ask for
     * the same page twice.
     */
    override val scrollingObservableShouldEmitNewOffsets: Boolean
        get() = !activitiesIsLoading && !hasReachedEndOfActivities

    /**
     * Next page to request, starting at 1. It only advances on success, so a failed request is
     * retried for the same page on the next scroll.
     */
    var page = 1
    private var activitiesIsLoading = false
    private var hasReachedEndOfActivities = false
    /**
     * These two flags stop repeated onStart calls from stacking duplicate subscriptions into the
     * same composite.
     */
    private var areEventsObserved = false
    private var isPagingObserved = false
    private var eventsDisposable: CompositeDisposable? = null

    override fun onViewCreated() {
        super.onViewCreated()
        if (ensureSessionExists(context, client)) {
            val session = client.sessionKernel
            val photoUrl = session?.primaryPhoto?.squareUrl
            // Any link in the photo chain may be null, and the view then receives an empty string.
            view.bindProfileDisplay(photoUrl.orEmpty())
            loadHoneyBalance()
            honeyOpenedEvent()
            getHornetPoints()
        }
    }

    fun getHornetPoints() {
        hornetPointsInteractor.getHornetPoints(
            onSuccess = { response ->
                val hornetPointsBalance = response.hornetPointsAccount?.balance?.toInt() ?: 0
                view.updateHornetPoints(
                    hornetPointsBalance.format
                    )
            },
            onError = {
                view.showGetHornetPointsError()
            })
    }

    fun onHornetPointsClicked() {
        uriRouterService.handleUri("hrnt://open_webview_otp/contributors/shop")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (ensureSessionExists(context, client)) {
            // A disposed CompositeDisposable disposes anything added to it later, so after
            // onDestroy a fresh one is needed before onStart can subscribe again.
            if(eventsDisposable?.isDisposed==true || eventsDisposable==null) {
                eventsDisposable = CompositeDisposable()
            }
        }
    }

    override fun onStart() {
        // Subscriptions only attach if onCreate already created the composite; otherwise both
        // helpers return without doing anything.
        if (ensureSessionExists(context, client)) {
            subscribeToEvents()
            observeActivitiesPaging()
        }
    }

    override fun onDestroy() {
        // The guard flags are reset only when a live composite is actually disposed, which keeps
        // them matching the real subscription state.
        if (eventsDisposable != null && eventsDisposable?.isDisposed != true) {
            eventsDisposable?.dispose()
            areEventsObserved = false
            isPagingObserved = false
        }
    }

    fun subscribeToEvents() {
        if (areEventsObserved) {
            return
        }
        Crashlytics.log(3, "MainApp", "PurchaseHoneyPresenter.subscribeToEvents()")
        // With no composite, the block is skipped and areEventsObserved stays false, so a later
        // call can still subscribe.
        eventsDisposable?.apply {
            areEventsObserved = true
            this += RxEventBus.observable.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onNext = { event ->
                    when (event) {
                        is HoneyTransactionCreatedEvent -> {
                            // A newly created transaction is pushed on its own as a non-refresh
                            // update, so the view adds it to the list instead of replacing the
                            // list.
                            honeyActivitiesEmitter.onNext(HoneyTransactionsUpdate(
                                listOf(event.transaction),
                                refresh = false)
                            )
                        }
                        is HoneyBalanceUpdatedEvent -> {
                            view.updateHoneyBalance(event.balance)
                            honeyBalance = event.balance
                        }
                        is HoneyPurchaseStartedEvent -> {
                            view.startLoading()
                        }
                        is HoneyPurchaseFinishedEvent -> {
                            view.stopLoading()
                        }
                        is PlayStoreHoneyPurchaseSuccessfulEvent -> {
                            completeHoneyPurchase(event.purchaseIntent)
                        }
                        is PlayStoreHoneyPurchaseCancelledEvent -> {
                            purchaseCancelled()
                        }
                    }
                }
            )
        }
    }

    override fun purchaseCancelled() {
        Analytics.log(HoneyEventLogger.getTapOnCancel(referrer))
    }

    fun learnMorePressed() {
        val uri = Uri.parse("https://app.example/community/knowledge-base/honey/")
        openWebUrl(context, uri)
    }

    fun onTermsPressed() {
        val uri = Uri.parse("https://app.example/static/terms-of-service")
        openWebUrl(context, uri)
    }

    private fun loadHoneyBalance() {
        // On failure the cached balance and the view stay as they were. On success both are
        // updated together.
        productInteractor.getHoneyBalance(refresh = true).subscribeBy(
            onError = { },
            onSuccess = { balance ->
                honeyBalance = balance
                view.updateHoneyBalance(balance)
            }
        )
    }

    fun getHoneyProducts() {
        productInteractor.getHoneyPurchases().subscribeBy(
            onError = {}, //TODO handle
            onSuccess = { products ->
                honeyProductsEmitter.onNext(products)
            }
        )
    }

    fun observeActivitiesPaging() {
        // Paging is attached at most once per composite, and never before onCreate has created
        // one.
        if (view == null || eventsDisposable == null || isPagingObserved) {
            return
        }
        val pagingObservable = view.pagingObservable
        // If the view has no paging observable yet, isPagingObserved stays false, so the next
        // onStart tries again.
        if (pagingObservable != null) {
            eventsDisposable?.apply {
                isPagingObserved = true
                this += pagingObservable.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                    onNext = {
                        getHoneyActivities()
                    }
                )
            }
        }
    }

    fun getHoneyActivities(refresh: Boolean = false) {
        // Set before the request so that scrollingObservableShouldEmitNewOffsets turns false until
        // the request finishes either way.
        activitiesIsLoading = true
        productInteractor.getHoneyTransactions(page, view.perPage, refresh).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { activitiesIsLoading = false }, //TODO handle
            onSuccess = { transactions ->
                page++
                honeyActivitiesEmitter.onNext(HoneyTransactionsUpdate(transactions, refresh = false))
                if (transactions.size < view.perPage) {
                    hasReachedEndOfActivities = true
                }
                activitiesIsLoading = false
            }
        )
    }

    fun purchaseProduct(product: Honey) {
        // Starts the billing flow for a one-time item; the tap is logged after the flow is
        // launched. The result comes back later as a bus event.
        PlaystorePurchasesUtil.purchaseItem(product.productId, PlaystorePurchasesUtil.BILLING_ITEM_TYPE_NON_RECURRING, context!!)
        purchaseTappedEvent(product)
    }

    /**
     * Part of PlayStorePurchaseHandler; here it only records the completed purchase with the
     * screen's referrer.
     */
    override fun purchaseCompleted(transaction: PlaystoreTransactionData) {
        purchaseCompletedEvent(referrer, transaction)
    }

    //Tracking///////////////////////
    private fun honeyOpenedEvent() {
        // Logs the screen-opened event once per onViewCreated, and only when a session exists.
        HoneyEventLogger.getOpened(referrer).log()
    }

    private fun purchaseTappedEvent(product: Honey) {
        HoneyEventLogger.getTapOnPurchase(referrer, product).log()
    }

    private fun purchaseCompletedEvent(referrer: Referrer, transaction: PlaystoreTransactionData) {
        HoneyEventLogger.getPurchaseCompleted(referrer, transaction).log()
    }
}
