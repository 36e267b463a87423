/*
 * Coordinates the app's in-app currency (honey) and premium store purchases as one process-wide
 * instance, keeping caches of products, store details, transactions and the balance that later
 * calls serve from unless asked to refresh. Older Rx Single and Completable methods hand their
 * work to source objects that receive this instance, while store purchases run as a coroutine
 * flow: a buy intent from PlaystoreBillingConnection is shown through the activity's result
 * registry, and its answer becomes a PlayStorePurchaseEvent. Paid purchases go to the server
 * through client.doPremiumMembershipTransaction, and one-time products are consumed afterwards so
 * they can be bought again. Leveled memberships use the billing library's BillingClient instead,
 * and its purchase listener reaches the waiting purchaseMembership call through the shared
 * membershipPurchase deferred. Balance, transaction and purchase changes are posted on RxEventBus.
 */
package com.rensavik.android.product

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.rensavik.android.HornetApplication
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.HoneyBalanceUpdatedEvent
import com.rensavik.android.bus.events.HoneyEvent
import com.rensavik.android.bus.events.HoneyPurchaseFinishedEvent
import com.rensavik.android.bus.events.HoneyPurchaseStartedEvent
import com.rensavik.android.bus.events.HoneyTransactionCreatedEvent
import com.rensavik.android.bus.events.PlayStorePremiumPurchaseCancelledEvent
import com.rensavik.android.bus.events.PlayStorePremiumPurchaseSuccessfulEvent
import com.rensavik.android.features.paygayte.PaygayteEventLogger
import com.rensavik.android.features.purchase.CompletedPurchaseHandler
import com.rensavik.android.kernels.EntitlementKernel
import com.rensavik.android.kernels.PubSubMessage
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.models.net.product.HornetProduct
import com.rensavik.android.models.net.product.PlaystorePurchase
import com.rensavik.android.models.net.product.PlaystoreTransaction
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.models.net.product.currency.CurrencyAccount
import com.rensavik.android.models.net.product.currency.CurrencyTransaction
import com.rensavik.android.models.net.product.currency.Honey
import com.rensavik.android.models.net.product.currency.HoneyShopProduct
import com.rensavik.android.models.net.product.currency.HoneyShopPurchase
import com.rensavik.android.models.net.product.subscription.Subscription
import com.rensavik.android.models.net.request.HornetTransactionWrapper
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.JsonUtils
import com.rensavik.android.utils.purchases.PlaystoreServiceController
import com.rensavik.android.utils.subscribeBy
import com.rensavik.commons.core.playstore.purchases.PurchaseException
import com.rensavik.commons.feature.purchases.PlayStorePurchaseEvent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.rensavik.android.features.premium_plan.membership.LeveledMembership
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import com.rensavik.commons.feature.purchases.HornetProduct as PurchasableProduct

/**
 * Instances come only from getInstance; by default it uses the API client singleton for the
 * context, that client's entitlement kernel and a new PlaystoreServiceController.
 */
class ProductInteractor private constructor(
    val context: Context,
    val client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    val entitlementsKernel: EntitlementKernel = client.entitlementKernel,
    val playstoreServiceController: PlaystoreServiceController = PlaystoreServiceController(context)
) {
    /**
     * Read once in init and 0 when the session has no profile, so the topic strings built from it
     * stay fixed for the life of the instance.
     */
    private var profileId: Long = 0L
    companion object {

        /**
         * Tag for the log line written when a restored purchase is skipped.
         */
        var TAG = "ProductInteractor"
        internal var instance: ProductInteractor? = null

        /**
         * Locks on the companion object so two threads cannot both create an instance; the first
         * caller's context is the one kept, and the context passed on later calls is ignored.
         */
        fun getInstance(context: Context): ProductInteractor = synchronized(this) {
            if (instance == null) instance = ProductInteractor(context)
            instance!!
        }

        /**
         * True only when the current session's settings list the HONEY feature; a missing session
         * or missing settings gives false.
         */
        fun isHoneyEnabled(context: Context) = HornetApiClientImpl.getInstance(context).sessionKernel.session?.settings?.hasFeatureEnabled(SessionData.Session.Settings.Feature.HONEY) ?: false
    }

    /**
     * Topic of the per-user balance-update message, matched in messageReceived.
     */
    private val BALANCE_UPDATE: String
    private val TRANSACTION_CREATED: String
    /**
     * Both per-user topics, in the order balance update, transaction created.
     */
    val topics: List<String>

    /**
     * The topics embed the profile id; with profile 42, BALANCE_UPDATE is
     * "user/42/session/honey_balance_updated", and with no profile the id part is 0.
     */
    init {
        profileId = client.sessionKernel?.session?.profile?.id ?: 0L
        BALANCE_UPDATE = "user/$profileId/session/honey_balance_updated"
        TRANSACTION_CREATED = "user/$profileId/session/honey_transaction_created"
        topics = listOf(BALANCE_UPDATE, TRANSACTION_CREATED)
    }

    /**
     * Checked again on every read, so it follows the session's current settings.
     */
    val honeyEnabled get() = isHoneyEnabled(context)

    /**
     * Cache of subscription products; getSubscriptionProducts serves copies of it while it is not
     * empty.
     */
    internal val suscriptionProducts = mutableListOf<Subscription>()

    /**
     * Last known balance, changed only through setHoneyAccount so that each non-null change is
     * announced on the bus.
     */
    private var honeyAccount: CurrencyAccount? = null

    /**
     * Honey packs; triggerEvent looks up a finished purchase's productId here to find how much
     * honey to add.
     */
    internal val honeyProducts = mutableListOf<Honey>()
    /**
     * Cache of store details for honey packs, served by getHoneySkuDetails while not empty.
     */
    internal val honeyProductsSkuDetailsList = mutableListOf<HornetProduct.SkuDetails>()

    /**
     * Transaction history, kept newest first by newHoneyTransactionAdded; getHoneyTransactions
     * pages through it.
     */
    internal val honeyActivities = mutableListOf<CurrencyTransaction>()

    val activitiesCount: Int get() = honeyActivities.size

    /**
     * The topic is compared against the two strings built in init; any other topic matches no
     * branch and is ignored.
     */
    internal fun messageReceived(message: PubSubMessage) {

        // Payloads of these topics are not processed
        when (message.topic) {

            BALANCE_UPDATE -> {
            }

            TRANSACTION_CREATED -> {
            }
        }
    }

    /**
     * Nothing runs until the Completable is subscribed; ProductInitializeSubscriber then works on
     * this instance.
     */
    fun initialize(): Completable = Completable.create(ProductInitializeSubscriber(this))

    internal fun getSubscriptionProducts(refresh: Boolean = false): Single<ArrayList<Subscription>> {
        // A new ArrayList is handed out, so callers cannot change the cache's list, although its
        // elements are the cached objects themselves.
        return if (suscriptionProducts.isNotEmpty() && !refresh) Single.just(ArrayList(suscriptionProducts))
        else Single.create(SubscriptionProductsSource(this))
    }

    /**
     * Not cached: every call builds a new store query for the given product ids.
     */
    fun getSubscriptionSkuDetailsForProductId(subscriptionProductIds : ArrayList<String>): Single<ArrayList<HornetProduct.SkuDetails>> {
        return Single.create(SubscriptionSkuDetailsSource(this, subscriptionProductIds))

    }

    /**
     * Passing null clears the cached balance without posting any event.
     */
    internal fun setHoneyAccount(account: CurrencyAccount?) {
        honeyAccount = account

        // Every non-null account is announced, even when the balance has not changed.
        if (account != null) triggerEvent(HoneyBalanceUpdatedEvent(account))
    }

    /**
     * No cache is checked here; the refresh flag goes to HoneyPurchasesOnSubscribe.
     */
    fun getHoneyPurchases(refresh: Boolean = false): Single<ArrayList<Honey>> = Single.create(HoneyPurchasesOnSubscribe(this, refresh))

    /**
     * Same cache rule as getSubscriptionProducts: a copy of the cached packs unless the cache is
     * empty or refresh is set.
     */
    internal fun getHoneyProducts(refresh: Boolean = false) = if (honeyProducts.isNotEmpty() && !refresh) Single.just<ArrayList<Honey>>(ArrayList(honeyProducts))
        else Single.create(HoneyProductsOnSubscribe(this))

    /**
     * While details are cached and refresh is false, the cached list is returned whatever packs
     * are passed in; the packs are used only when a new query is built.
     */
    internal fun getHoneySkuDetails(honeyProducts: ArrayList<Honey>, refresh: Boolean = false) = if (honeyProductsSkuDetailsList.isNotEmpty() && !refresh) Single.just<ArrayList<HornetProduct.SkuDetails>>(ArrayList(honeyProductsSkuDetailsList))
    else Single.create(HoneySkuDetailsSource(this, honeyProducts))

    /**
     * Delegated as is to the Play Store service controller.
     */
    fun getPlaystoreHoneyPurchases() = playstoreServiceController.getPlaystoreHoneyPurchases()

    /**
     * Always asks the server and, unlike getHoneyBalance, leaves the cached account as it was.
     */
    fun getHoneyAccount(): Single<CurrencyAccount> = client.getGemAccount()

    /**
     * Serves the cached account unless refresh is set or none is held; otherwise it fetches the
     * balance, moves to the main thread and stores the result with setHoneyAccount, which posts a
     * HoneyBalanceUpdatedEvent.
     */
    fun getHoneyBalance(refresh: Boolean = false): Single<CurrencyAccount> = honeyAccount?.takeIf { !refresh }?.let { Single.just(it) }
            ?: client.getGemBalance()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        setHoneyAccount(it)
                    }
                    .doOnError { error ->

                    }

    /**
     * Pages start at 1 and are served from the cache only when it holds more than page * perPage
     * items; page 2 with perPage 20 needs at least 41 cached items and returns indices 20 to 39.
     * Otherwise HoneyTransactionsSource does the work.
     */
    fun getHoneyTransactions(page: Int, perPage: Int, refresh: Boolean = false): Single<ArrayList<CurrencyTransaction>> = if (honeyActivities.size > page * perPage && !refresh)
        Single.just(ArrayList(honeyActivities.subList((page - 1) * perPage, (page * perPage).coerceAtMost(honeyActivities.size))))
    else Single.create(HoneyTransactionsSource(this, page, perPage))

    fun consumeAllPurchases(): Single<Int> = Single.create(ConsumeAllPurchasesOnSubscribe(this))

    /**
     * The started event is posted when this is called, before the Single is subscribed; the result
     * itself is worked out only on subscription.
     */
    fun handlePurchaseResult(data: Intent): Single<PlaystoreTransactionData> {
        triggerEvent(HoneyPurchaseStartedEvent())

        return Single.create(PurchaseResultSubscriber(this, data))
    }

    /**
     * Like the Intent overload, the started event goes out right away and the transaction is
     * handled by PurchaseTransactionSubscriber on subscription.
     */
    fun handlePurchaseResult(transaction: PlaystoreTransaction): Completable {
        triggerEvent(HoneyPurchaseStartedEvent())

        return Completable.create(PurchaseTransactionSubscriber(this, transaction))
    }

    /**
     * A transaction whose id is already held is ignored and posts no event. Otherwise it goes to
     * the front when both it and the current first item have an update time and its time is later;
     * in every other case, including an empty list, it is appended.
     */
    private fun newHoneyTransactionAdded(newTransaction: CurrencyTransaction) {
        if (honeyActivities.firstOrNull { it.id == newTransaction.id } == null) {
            honeyActivities.firstOrNull()?.let {
                if (it.updated != null &&
                        newTransaction.updated != null &&
                        newTransaction.updated!!.isAfter(it.updated!!))
                    honeyActivities.add(0, newTransaction)
                else honeyActivities.add(newTransaction)
            } ?: honeyActivities.add(newTransaction)
            triggerEvent(HoneyTransactionCreatedEvent(newTransaction))
        }
    }

    /**
     * Every event kind is posted on RxEventBus; a finished purchase gets extra work before it is
     * posted.
     */
    internal fun triggerEvent(event: HoneyEvent) {
        when(event) {

            is HoneyTransactionCreatedEvent -> RxEventBus.post(event)

            is HoneyBalanceUpdatedEvent -> RxEventBus.post(event)

            is HoneyPurchaseFinishedEvent -> {

                // Only a purchase finished without an error changes the balance; with an error,
                // the event is posted and nothing else happens.
                event.error ?: run {
                    // The pack is found by the transaction's productId; when no cached pack
                    // matches, the balance stays as it is.
                    val honey = honeyProducts.firstOrNull { event.transactionData!!.productId == it.productId }

                    honey?.let {

                        // The balance grows by the pack's honeyValue, for example 100 plus a
                        // 50-honey pack gives 150. Because setHoneyAccount posts first,
                        // subscribers see the balance-update event before the finished event.
                        setHoneyAccount(honeyAccount!!.plus(honey.honeyValue))
                    }
                }

                RxEventBus.post(event)
            }

            is HoneyPurchaseStartedEvent -> RxEventBus.post(event)
        }
    }

    /**
     * Fails at once when honey is disabled. Otherwise a product held in honeyShopProducts is
     * returned from there; if it is not held, it is fetched alone, the first result is taken and
     * an empty answer fails. A fetched product is not added to the cache.
     */
    fun getHoneyShopProduct(productId: Long): Single<HoneyShopProduct>
            = if (honeyEnabled) honeyShopProducts.firstOrNull { it.id == productId }
        ?.let { Single.just(it) }
            ?: Single.create<HoneyShopProduct> { emitter ->
                client.getHoneyShopProducts(listOf(productId))
                        .observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                                onError = { error -> emitter.onError(error) },
                                onSuccess = { wrapper ->
                                    val products = wrapper.shopProducts.map { it.shopProduct }
                                    if (products.isNotEmpty())
                                        emitter.onSuccess(products.first())
                                    else
                                        emitter.onError(Throwable())
                                }
                        )
            }

    else Single.error(Throwable())

    /**
     * Which path runs depends on whether honeyProducts is empty, not on honeyShopProducts. On the
     * cached path, the shop products are filtered to the requested ids and keep the cache's order.
     */
    fun getHoneyShopProducts(productIds: List<Long>): Single<List<HoneyShopProduct>>
            = if (honeyProducts.isEmpty()) Single.create(HoneyShopProductsOnSubscribe(this, productIds)) else Single.just(honeyShopProducts.filter { productIds.findLast { id -> id == it.id } != null })

    fun purchaseHoneyShopProduct(paywall: HoneyPaywall): Single<HoneyShopPurchase> = Single.create(HoneyShopPurchaseOnSubscribe(this, paywall))

    /**
     * Looked up by id in getHoneyShopProduct and filtered by id in getHoneyShopProducts.
     */
    val honeyShopProducts: ArrayList<HoneyShopProduct> = ArrayList()

    /**
     * Store connection used for store details, buy intents and owned purchases; the
     * leveled-membership region uses its own BillingClient.
     */
    private val billingConnection = PlaystoreBillingConnection(context)

    /** Store details of the entitlement products asked for so far, by product id. */
    private val entitlementSkuDetails = mutableMapOf<String, PurchasableProduct.SkuDetails>()

    /**
     * Store details of entitlement (one-time) products. They are kept, so that a later purchase
     * of the same product reports its price and currency to the server.
     */
    suspend fun getEntitlementProducts(productIds: List<String>): List<PurchasableProduct.SkuDetails> =
        PlaystoreBillingConnection.ITEM_TYPE_IN_APP.let { itemType ->
            billingConnection.getSkuDetails(productIds, itemType).also { details ->
                synchronized(entitlementSkuDetails) { details.forEach { entitlementSkuDetails[it.productId] = it } }
            }
        }

    /**
     * Buys an entitlement product on the store and redeems it on the server: PurchaseStarted,
     * PurchaseOpen while the store's screen shows, then PurchaseCompleted and PurchaseRedeemed, or
     * PurchaseCancelled / PurchaseFailed / PurchaseTimeout / Invalid.
     */
    fun purchaseEntitlementProduct(activity: Activity, productId: String, paywall: String?): Flow<PlayStorePurchaseEvent> = flow {
        // Every event from the store flow is passed on as it comes, and a completed purchase adds
        // one more event once the server has been told.
        storePurchase(activity, productId, paywall, PlaystoreBillingConnection.ITEM_TYPE_IN_APP).collect { event ->
            emit(event)
            if (event is PlayStorePurchaseEvent.PurchaseCompleted) {
                // Redeeming stops at the first purchase that fails, and that error becomes a
                // PurchaseFailed event even though the store has already reported the purchase as
                // paid.
                val redeemed = runCatching {
                    // No details are passed, so redeemPurchase takes price and currency from
                    // entitlementSkuDetails, which only getEntitlementProducts fills.
                    event.purchases.forEach { redeemPurchase(it.data, it.signature, paywall, consume = true) }
                }
                emit(redeemed.exceptionOrNull()?.let { PlayStorePurchaseEvent.PurchaseFailed(productId, paywall, it.message) }
                    ?: PlayStorePurchaseEvent.PurchaseRedeemed(productId, paywall))
            }
        }
    }

    /**
     * Buys an entitlement product on the store from the current activity; the handler redeems it.
     * Completes when the purchase is done or cancelled, and fails when the store refuses it.
     */
    fun purchaseEntitlement(refPaygate: PaygayteEventLogger?, productId: String, paywall: String?,
                            handler: CompletedPurchaseHandler): io.reactivex.rxjava3.core.Completable =
        purchaseWithHandler(HornetApplication.currentActivityReference?.get(), productId, paywall,
            PlaystoreBillingConnection.ITEM_TYPE_IN_APP, PurchasableProduct.Type.ENTITLEMENT, refPaygate, handler)

    /**
     * Buys a honey pack on the store from the current activity; the handler redeems it. Completes
     * when the purchase is done or cancelled, and fails when the store refuses it.
     */
    fun purchaseHoneyProduct(refPaygate: PaygayteEventLogger?, productId: String, handler: CompletedPurchaseHandler): io.reactivex.rxjava3.core.Completable =
        purchaseWithHandler(HornetApplication.currentActivityReference?.get(), productId, null,
            PlaystoreBillingConnection.ITEM_TYPE_IN_APP, PurchasableProduct.Type.CURRENCY, refPaygate, handler)

    /** The last purchase started through a handler was paid on the store (false until one is). */
    var lastPurchaseCompleted = false
        /**
         * Only purchaseWithHandler changes it: it is reset when a purchase starts and set once the
         * store reports the purchase as paid.
         */
        private set

    /**
     * Buys a subscription on the store; the handler redeems it. Without a handler the store's
     * answer goes out on the RxEventBus (PlayStorePremiumPurchaseSuccessfulEvent /
     * PlayStorePremiumPurchaseCancelledEvent) for the premium screen to complete. Completes when
     * the purchase is done or cancelled, and fails when the store refuses it.
     */
    fun purchaseSubscriptionProduct(activity: Activity, productId: String, paywall: String?, eventLogger: PaygayteEventLogger?,
                                    handler: CompletedPurchaseHandler?): io.reactivex.rxjava3.core.Completable =
        purchaseWithHandler(activity, productId, paywall,
            PlaystoreBillingConnection.ITEM_TYPE_SUBSCRIPTION, PurchasableProduct.Type.SUBSCRIPTION, eventLogger, handler)

    /**
     * Sends a store purchase to the server; one-time products are then consumed, so that they can
     * be bought again.
     */
    fun handlePurchaseResult(purchase: PlaystorePurchase, paywall: String?, type: PurchasableProduct.Type): io.reactivex.rxjava3.core.Single<PlaystoreTransactionData> =
        rxSingle { redeemPurchase(purchase.data, purchase.signature, paywall, consume = type != PurchasableProduct.Type.SUBSCRIPTION) }

    /**
     * Runs on the main thread. Completed and cancelled purchases complete the Completable, while
     * timeout, failure and Invalid events throw and fail it; started and open events are ignored.
     */
    private fun purchaseWithHandler(activity: Activity?, productId: String, paywall: String?, itemType: String,
                                    type: PurchasableProduct.Type, logger: PaygayteEventLogger?,
                                    handler: CompletedPurchaseHandler?): io.reactivex.rxjava3.core.Completable =
        rxCompletable(Dispatchers.Main.immediate) {
            // Without an activity there is nothing to show the store's screen on, so this fails
            // before anything is logged.
            if (activity == null) throw PurchaseException.SetupFailed(PlaystoreBillingConnection.RESULT_BILLING_UNAVAILABLE, "No activity for the purchase of $productId")
            logger?.logTapOnPurchase(productId, paywall.orEmpty())
            // Reset before the store flow starts, so a cancelled or failed attempt leaves it
            // false.
            lastPurchaseCompleted = false
            storePurchase(activity, productId, paywall, itemType).collect { event ->
                when (event) {
                    is PlayStorePurchaseEvent.PurchaseCompleted -> event.purchases.forEach {
                        // Set for each purchase in the completed event; the store result builds a
                        // single one.
                        lastPurchaseCompleted = true
                        val purchase = PlaystorePurchase(it.data, it.signature)
                        logger?.logPurchaseCompleted(productId, paywall.orEmpty(), purchase.transactionData?.orderId)
                        // The third argument is true only for subscriptions; without a handler,
                        // the purchase is announced on the bus for the premium screen.
                        if (handler != null) handler.onPlaystorePurchaseCompleted(purchase, type, type == PurchasableProduct.Type.SUBSCRIPTION)
                        else RxEventBus.post(PlayStorePremiumPurchaseSuccessfulEvent(purchase))
                    }
                    is PlayStorePurchaseEvent.PurchaseCancelled -> {
                        logger?.logPurchaseCancelled(productId, paywall.orEmpty())
                        // With a handler, a cancellation only gets logged; without one, the
                        // premium screen learns of it through the bus.
                        if (handler == null) RxEventBus.post(PlayStorePremiumPurchaseCancelledEvent())
                    }
                    is PlayStorePurchaseEvent.PurchaseTimeout -> throw PurchaseException.Timeout
                    is PlayStorePurchaseEvent.PurchaseFailed -> throw PurchaseException.QueryFailed(-1, event.error ?: "Purchase of $productId failed")
                    is PlayStorePurchaseEvent.Invalid -> throw PurchaseException.SetupFailed(-1, "Purchase of $productId cannot be shown")
                    else -> {}
                }
            }
        }

    /**
     * The store part of a purchase: asks the store for its purchase screen, shows it through the
     * activity's result registry and turns its answer into an event. The flow ends after the
     * store's answer.
     */
    private fun storePurchase(activity: Activity, productId: String, paywall: String?, itemType: String): Flow<PlayStorePurchaseEvent> = callbackFlow {
        // Only a ComponentActivity has a result registry; any other activity gets a single Invalid
        // event and the flow ends.
        val registry = (activity as? ComponentActivity)?.activityResultRegistry
        if (registry == null) {
            send(PlayStorePurchaseEvent.Invalid(productId, paywall))
            close()
            // callbackFlow needs awaitClose before its block returns, or it fails with an
            // IllegalStateException; close has already been called, so this returns at once.
            awaitClose {}
            return@callbackFlow
        }
        // Sent before the buy intent is asked for, so the collector sees the start even when the
        // store then refuses.
        send(PlayStorePurchaseEvent.PurchaseStarted(productId, paywall))
        // The nanoTime suffix makes the key unique, so two purchases of the same product never
        // share one registry entry. A launcher registered without a lifecycle must be unregistered
        // by hand, which awaitClose does.
        val launcher = registry.register("purchase:$productId:${System.nanoTime()}", ActivityResultContracts.StartIntentSenderForResult()) { result ->
            trySend(storeResultEvent(productId, paywall, result.resultCode, result.data))
            close()
        }
        try {
            // May throw a PurchaseException or a RemoteException, handled below; any other
            // exception fails the flow without an event.
            val buyIntent = billingConnection.getBuyIntent(productId, itemType)
            // Sent only once a buy intent exists, just before the store's screen is launched.
            send(PlayStorePurchaseEvent.PurchaseOpen(productId, paywall))
            launcher.launch(IntentSenderRequest.Builder(buyIntent.intentSender).build())
        } catch (e: PurchaseException) {
            send(when {
                e is PurchaseException.Timeout -> PlayStorePurchaseEvent.PurchaseTimeout(productId, paywall)
                // A refusal carrying the store's user-cancel code counts as a cancellation, not a
                // failure.
                e.code == PlaystoreBillingConnection.RESULT_USER_CANCELED -> PlayStorePurchaseEvent.PurchaseCancelled(productId, paywall)
                else -> PlayStorePurchaseEvent.PurchaseFailed(productId, paywall, e.message)
            })
            // Ends the flow, since no launcher result will come after a failed setup.
            close()
        } catch (e: android.os.RemoteException) {
            send(PlayStorePurchaseEvent.PurchaseFailed(productId, paywall, e.message))
            close()
        }
        // Unregisters the launcher however the flow ends: after a result, after a setup error, or
        // when the collector is cancelled.
        awaitClose { launcher.unregister() }
    }.flowOn(Dispatchers.Main.immediate)

    private fun storeResultEvent(productId: String, paywall: String?, resultCode: Int, data: Intent?): PlayStorePurchaseEvent {
        // Without a result intent or its code, the code is -1.
        val responseCode = data?.getIntExtra("RESPONSE_CODE", -1) ?: -1
        val purchaseData = data?.getStringExtra("INAPP_PURCHASE_DATA")
        val signature = data?.getStringExtra("INAPP_DATA_SIGNATURE")
        // Completion needs an OK result from the activity, the store's OK code and both the
        // purchase data and signature. Cancellation needs either the activity's cancel result or
        // the store's cancel code; every other answer fails and puts the store code in the
        // message.
        return when {
            resultCode == Activity.RESULT_OK && responseCode == PlaystoreBillingConnection.RESULT_OK && purchaseData != null && signature != null ->
                PlayStorePurchaseEvent.PurchaseCompleted(productId, paywall, purchases = listOf(PlaystorePurchase(purchaseData, signature)))
            resultCode == Activity.RESULT_CANCELED || responseCode == PlaystoreBillingConnection.RESULT_USER_CANCELED ->
                PlayStorePurchaseEvent.PurchaseCancelled(productId, paywall)
            else -> PlayStorePurchaseEvent.PurchaseFailed(productId, paywall, "Store response $responseCode")
        }
    }

    /**
     * Records a store purchase on the server (with the price and currency when the product's store
     * details are known), then consumes it when asked.
     */
    private suspend fun redeemPurchase(data: String, signature: String, paywall: String?, consume: Boolean,
                                       details: PurchasableProduct.SkuDetails? = null): PlaystoreTransactionData {
        // The store's purchase JSON is parsed into transaction data, and setOriginalJson keeps the
        // raw string alongside it.
        val transactionData = JsonUtils.fullFeaturedGsonInstance.fromJson(data, PlaystoreTransactionData::class.java)
        transactionData.setOriginalJson(data)
        // Details passed in take priority over the cached ones; with neither, currency and price
        // are sent as null.
        val details = details ?: synchronized(entitlementSkuDetails) { entitlementSkuDetails[transactionData.productId] }
        // The first argument is null here, while restorePurchases passes the product's internal id
        // in that place.
        val transactionWrapper = HornetTransactionWrapper(null, transactionData, signature)
        transactionWrapper.transaction.currency = details?.price_currency_code
        transactionWrapper.transaction.price = details?.priceValue?.toFloat()
        transactionWrapper.transaction.paywall = paywall
        transactionWrapper.transaction.restored = false
        // The server is told first. If that call fails, the exception propagates and the purchase
        // is not consumed; consuming happens only after the server has recorded it.
        client.doPremiumMembershipTransaction(transactionWrapper).await()
        if (consume) playstoreServiceController.consumePurchase(transactionData.purchaseToken).await()
        return transactionData
    }

    private fun getAllProducts() {
    }

    /** Runs the callback forms below; lives as long as this process-wide instance. */
    private val callbackScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * The store details of one entitlement product (null when the store does not know it), or
     * the store's error.
     */
    fun getProduct(productId: String, success: (PurchasableProduct.SkuDetails?) -> Unit, error: (Throwable) -> Unit) {
        // The callbacks run on the main thread because callbackScope uses
        // Dispatchers.Main.immediate; a successful query also adds the details to
        // entitlementSkuDetails.
        callbackScope.launch {
            runCatching { getEntitlementProducts(listOf(productId)).firstOrNull { it.productId == productId } }
                .onSuccess(success)
                .onFailure(error)
        }
    }

    /**
     * Sends a store purchase to the server, [causedBy] as its paywall and the price from
     * [productDetailsParams] when given; one-time products are consumed after.
     */
    fun postPurchase(playstorePurchase: PlaystoreTransaction?, productType: PurchasableProduct.Type,
                     productDetailsParams: PurchasableProduct.SkuDetails?, causedBy: String?,
                     success: (PlaystoreTransactionData) -> Unit, error: (Throwable) -> Unit) {
        // A missing purchase is reported at once, on the caller's thread, before any coroutine
        // starts.
        if (playstorePurchase == null) {
            error(IllegalArgumentException("No store purchase to send"))
            return
        }
        // Uses the raw store JSON when the transaction kept it, and otherwise serializes the
        // parsed transaction data.
        val data = playstorePurchase.transactionData.getOriginalJson()
            ?: JsonUtils.fullFeaturedGsonInstance.toJson(playstorePurchase.transactionData)
        // Both callbacks run on the main thread; redeemPurchase consumes every product type except
        // subscriptions.
        callbackScope.launch {
            runCatching {
                redeemPurchase(data, playstorePurchase.signature, causedBy,
                    consume = productType != PurchasableProduct.Type.SUBSCRIPTION, details = productDetailsParams)
            }.onSuccess(success).onFailure(error)
        }
    }

    /**
     * The premium products the paywall offers, with their store details filled in, by position:
     * the active one-time products, and the subscriptions that the purchases config supports (or,
     * when it names none, the first three active ones without a trial), as the settings' premium
     * list picks them. Products the store has no details for are left out. A failing store query
     * goes to [onError] as a [BillingClientError], and then nothing is emitted; a failing product
     * list from the server fails the Single.
     */
    fun skuRxSingle(refresh: Boolean, onError: (Throwable?) -> Unit): io.reactivex.rxjava3.core.Single<List<Subscription>> =
        rxSingle(Dispatchers.Main.immediate) {
            // Sorted by position; a failing product list from the server is thrown here and fails
            // the Single.
            val memberships = getSubscriptionProducts(refresh).await().sortedBy { it.position }
            val purchasesConfig = FirebaseRemoteConfigHelper.purchasesConfig
            val oneTime = memberships.filter { it.active && !it.isSubscription() }
            var subscriptions = memberships.filter {
                // The comparison with true makes a missing config support nothing, which leads to
                // the fallback below.
                it.active && it.isSubscription() && purchasesConfig?.isProductSupported(it.productId) == true
            }
            if (subscriptions.isEmpty()) {
                // Fallback example: with no config, from active subscriptions at positions 1, 2, 4
                // and 5 where 2 has a trial, positions 1, 4 and 5 are offered.
                subscriptions = memberships.filter { it.active && it.isSubscription() && !it.hasTrial }.take(3)
            }
            // The one-time and subscription queries run one after the other, and their results are
            // combined into one list.
            val details = try {
                billingConnection.getSkuDetails(oneTime.map { it.productId }, PlaystoreBillingConnection.ITEM_TYPE_IN_APP, HornetProduct.SkuDetails::class.java) +
                    billingConnection.getSkuDetails(subscriptions.map { it.productId }, PlaystoreBillingConnection.ITEM_TYPE_SUBSCRIPTION, HornetProduct.SkuDetails::class.java)
            } catch (e: CancellationException) {
                // Cancellation is passed on as it is, so disposing the Single is never reported to
                // onError as a billing error.
                throw e
            } catch (e: Throwable) {
                onError(BillingClientError(e))
                // Suspends until the Single is disposed, so after reporting the error it neither
                // succeeds nor fails.
                awaitCancellation()
            }
            // Example: one-time product at position 2 and subscriptions at 1 and 3, with no store
            // details for 3, gives [1, 2]. When the list came from the cache, the details are
            // written onto the cached objects.
            val detailsById = details.associateBy { it.productId }
            (oneTime + subscriptions).sortedBy { it.position }.mapNotNull { membership ->
                detailsById[membership.productId]?.let { membership.skuDetails = it; membership }
            }
        }

    /**
     * Sends the purchases that the store account owns (one-time products and subscriptions) to
     * the server again, marked as restored; one-time products are consumed after. Gives the count
     * restored; a purchase that is cancelled/refunded, no longer offered or refused by the server
     * is skipped. With no owned purchase at all, [onNoProductToRestore] is called (count 0).
     */
    fun restorePurchases(onNoProductToRestore: () -> Unit): io.reactivex.rxjava3.core.Single<Int> =
        rxSingle(Dispatchers.Main.immediate) {
            // Owned one-time purchases come first, then subscriptions, each entry giving purchase
            // data and signature.
            val owned = billingConnection.getOwnedPurchases(PlaystoreBillingConnection.ITEM_TYPE_IN_APP) +
                billingConnection.getOwnedPurchases(PlaystoreBillingConnection.ITEM_TYPE_SUBSCRIPTION)
            // The callback runs and the Single succeeds with 0, before the product list is asked
            // for.
            if (owned.isEmpty()) {
                onNoProductToRestore()
                return@rxSingle 0
            }
            // Uses the cached products when there are any; a purchase whose product is not in this
            // list is skipped.
            val memberships = getSubscriptionProducts().await()
            var restored = 0
            owned.forEach { (data, signature) ->
                val transactionData = JsonUtils.fullFeaturedGsonInstance.fromJson(data, PlaystoreTransactionData::class.java)
                transactionData.setOriginalJson(data)
                val membership = memberships.firstOrNull { it.productId == transactionData.productId }
                // Purchases that are not in the paid state, and those for unknown products, are
                // skipped without a log line.
                if (transactionData.purchaseState != PURCHASE_STATE_PURCHASED || membership == null) return@forEach
                // Unlike redeemPurchase, the product's internal id is sent here.
                val transactionWrapper = HornetTransactionWrapper(membership.productInternalId, transactionData, signature)
                // Price and currency come from store details already set on the product, for
                // example by skuRxSingle, and are null otherwise.
                transactionWrapper.transaction.currency = membership.skuDetails?.price_currency_code
                transactionWrapper.transaction.price = membership.skuDetails?.priceValue?.toFloat()
                // Restores carry an empty paywall and the restored flag.
                transactionWrapper.transaction.paywall = ""
                transactionWrapper.transaction.restored = true
                try {
                    // The count goes up as soon as the server accepts a purchase, before it is
                    // consumed; a later failure to consume is caught and logged by the same
                    // handler as a server refusal.
                    client.doPremiumMembershipTransaction(transactionWrapper).await()
                    restored++
                    if (!membership.isSubscription()) playstoreServiceController.consumePurchase(transactionData.purchaseToken).await()
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that disposing stops the loop instead of being
                    // logged as a skipped purchase.
                    throw e
                } catch (e: Exception) {
                    Log.i(TAG, "Previously purchased product ${transactionData.productId} was not restored: $e")
                }
            }
            restored
        }

    //region Leveled memberships: subscription offers, through the billing library

    /** The billing library's client, built on first use; its purchase answers go to [membershipPurchase]. */
    private var billingClient: BillingClient? = null

    /** The answer to the membership purchase in progress, if any. */
    private var membershipPurchase: CompletableDeferred<Pair<BillingResult, List<Purchase>>>? = null

    /** The connected billing client, or null when the store cannot be reached in time. */
    private suspend fun connectedBillingClient(): BillingClient? = withContext(Dispatchers.Main.immediate) {
        // Built once and reused. The listener completes whichever deferred membershipPurchase
        // holds at that moment, so an answer that arrives when none is waiting is dropped.
        val billing = billingClient ?: BillingClient.newBuilder(context)
            .setListener { result, purchases -> membershipPurchase?.complete(result to purchases.orEmpty()) }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
            .also { billingClient = it }
        // A client that is already connected is reused without a new connection attempt.
        if (billing.isReady) return@withContext billing
        // Gives up after BILLING_CONNECT_TIMEOUT_MS. The isActive checks matter because the
        // listener can still fire after the timeout has cancelled the wait, or report a disconnect
        // after setup, and resuming a finished continuation throws.
        val connected = withTimeoutOrNull(BILLING_CONNECT_TIMEOUT_MS) {
            suspendCancellableCoroutine<Boolean> { continuation ->
                billing.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(result: BillingResult) {
                        if (continuation.isActive) continuation.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
                    }

                    override fun onBillingServiceDisconnected() {
                        if (continuation.isActive) continuation.resume(false)
                    }
                })
            }
        }
        // A timeout (null) and a refused or lost connection (false) both give null.
        if (connected == true) billing else null
    }

    /**
     * One [LeveledMembership] per offer of each of the given subscription products, as the store
     * describes them; null when the store cannot be reached or refuses the query.
     */
    suspend fun getLeveledMemberships(productIds: List<String>): List<LeveledMembership>? {
        // An empty list returns at once without connecting to the store.
        if (productIds.isEmpty()) return emptyList()
        // Null also covers the case where the store could not be reached in time.
        val billing = connectedBillingClient() ?: return null
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.map {
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.SUBS).build()
            })
            .build()
        // The isActive check drops an answer that arrives after the caller was cancelled.
        val (result, details) = suspendCancellableCoroutine<Pair<BillingResult, List<ProductDetails>>> { continuation ->
            billing.queryProductDetailsAsync(params) { result, details -> if (continuation.isActive) continuation.resume(result to details) }
        }
        if (result.responseCode != BillingClient.BillingResponseCode.OK) return null
        // Each product gives one membership per offer; a product with two offers and another with
        // one give three. A missing offer list counts as none.
        return details.flatMap { product -> product.subscriptionOfferDetails.orEmpty().map { LeveledMembership(product, it) } }
    }

    /** The first offer of one subscription product, or null. */
    suspend fun getLeveledMembership(productId: String): LeveledMembership? =
        getLeveledMemberships(listOf(productId))?.firstOrNull()

    /**
     * Buys the membership's offer on the store's purchase screen, over the activity in front. A
     * completed purchase goes to [handler] when given, else it is recorded on the server under
     * [paywall]; a cancelled one is only logged. Fails when the store cannot be reached or refuses.
     */
    suspend fun purchaseMembership(leveledMembership: LeveledMembership, paywall: String,
                                   eventLogger: PaygayteEventLogger? = null, handler: CompletedPurchaseHandler? = null) {
        // Fails before connecting when no activity is in front.
        val activity = HornetApplication.currentActivity
            ?: throw PurchaseException.SetupFailed(PlaystoreBillingConnection.RESULT_BILLING_UNAVAILABLE, "No activity for the purchase of ${leveledMembership.id}")
        val billing = connectedBillingClient()
            ?: throw PurchaseException.SetupFailed(PlaystoreBillingConnection.RESULT_BILLING_UNAVAILABLE, "The store is not available")
        // Logged only once the store is connected, so an unreachable store produces no tap event.
        eventLogger?.logTapOnPurchase(leveledMembership.id, paywall)
        val answer = CompletableDeferred<Pair<BillingResult, List<Purchase>>>()
        // Published before the purchase screen is launched, so that the listener set in
        // connectedBillingClient has somewhere to deliver the answer.
        membershipPurchase = answer
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(leveledMembership.productDetails)
                    .setOfferToken(leveledMembership.subscriptionOfferDetails.offerToken)
                    .build()
            ))
            .build()
        // The purchase screen is launched on the main thread.
        val launch = withContext(Dispatchers.Main.immediate) { billing.launchBillingFlow(activity, flowParams) }
        if (launch.responseCode != BillingClient.BillingResponseCode.OK) {
            // Cleared so that a late listener answer does not complete a deferred nobody waits
            // for.
            membershipPurchase = null
            throw PurchaseException.QueryFailed(launch.responseCode, "Purchase of ${leveledMembership.id} cannot be shown")
        }
        // The finally clears the slot even when the wait is cancelled.
        val (result, purchases) = try { answer.await() } finally { membershipPurchase = null }
        when (result.responseCode) {
            // Without a handler, each purchase is recorded on the server and not consumed, since
            // it is a subscription; a server failure is thrown out of this call.
            BillingClient.BillingResponseCode.OK -> purchases.forEach { purchase ->
                val playstorePurchase = PlaystorePurchase(purchase.originalJson, purchase.signature)
                eventLogger?.logPurchaseCompleted(leveledMembership.id, paywall, purchase.orderId)
                if (handler != null) handler.onPlaystorePurchaseCompleted(playstorePurchase, PurchasableProduct.Type.SUBSCRIPTION, true)
                else redeemPurchase(purchase.originalJson, purchase.signature, paywall, consume = false)
            }
            // A cancellation is only logged, and the call returns normally.
            BillingClient.BillingResponseCode.USER_CANCELED -> eventLogger?.logPurchaseCancelled(leveledMembership.id, paywall)
            else -> throw PurchaseException.QueryFailed(result.responseCode, "Purchase of ${leveledMembership.id} failed")
        }
    }

    /**
     * Sends the given store purchases to the server again, marked as restored, one after the
     * other; fails on the first one the server refuses.
     */
    fun restoreSubscription(purchases: List<PlaystoreTransaction>): io.reactivex.rxjava3.core.Completable =
        rxCompletable(Dispatchers.Main.immediate) {
            // Purchases are sent one at a time in list order; they carry no price or currency and
            // are never consumed.
            purchases.forEach { purchase ->
                val transactionWrapper = HornetTransactionWrapper(purchase.productInternalId, purchase.transactionData, purchase.signature)
                transactionWrapper.transaction.paywall = ""
                transactionWrapper.transaction.restored = true
                client.doPremiumMembershipTransaction(transactionWrapper).await()
            }
        }
    //endregion
}

/** How long the billing library may take to connect to the store. */
private const val BILLING_CONNECT_TIMEOUT_MS = 10_000L

/** The purchase state of an owned purchase that is paid (not cancelled or refunded). */
private const val PURCHASE_STATE_PURCHASED = 0
