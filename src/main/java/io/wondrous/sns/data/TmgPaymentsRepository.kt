/*
 * Implements the payments repository over the TMG payments API. It submits and recovers Google
 * purchases, updating wallet balances, and authorizes new orders by following the server's retry
 * hints. Authorization failures are published on a status subject, which the subscription catalogs
 * watch to decide when to re-fetch. Product catalogs for purchases and consumables are loaded
 * across every page and cached per user and per feature, with a time-to-live taken from the
 * economy config. An invalidation stream force-refreshes the current user's caches.
 */
package io.wondrous.sns.data

import androidx.collection.LruCache
import androidx.collection.lruCache
import androidx.lifecycle.LifecycleOwner
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.api.tmg.payments.TmgPaymentsApi
import io.wondrous.sns.api.tmg.payments.error.TmgSaleAuthException
import io.wondrous.sns.api.tmg.payments.error.TmgSaleAuthItemAlreadyOwnedException
import io.wondrous.sns.api.tmg.payments.error.TmgSaleAuthPendingException
import io.wondrous.sns.api.tmg.payments.error.TmgSaleAuthProductInactiveException
import io.wondrous.sns.api.tmg.payments.error.TmgSaleAuthProviderConflictException
import io.wondrous.sns.api.tmg.payments.error.TmgSaleAuthStoreSkuConflictException
import io.wondrous.sns.api.tmg.payments.error.TmgSaleAuthUnknownException
import io.wondrous.sns.api.tmg.payments.error.TmgSaleAuthUseStoreSkuException
import io.wondrous.sns.api.tmg.payments.model.TmgOrderAuthorizationRequest
import io.wondrous.sns.api.tmg.payments.model.TmgOrderAuthorizationResponse
import io.wondrous.sns.api.tmg.payments.model.TmgProductResponse
import io.wondrous.sns.data.common.SnsPagedCollection
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.economy.AuthorizeGoogleOrderRequest
import io.wondrous.sns.data.economy.AuthorizeOrderRequest
import io.wondrous.sns.data.economy.TmgPaymentProductsCacheInvalidation
import io.wondrous.sns.data.exception.ApiNotFoundException
import io.wondrous.sns.data.exception.IAPRecoverablePaymentException
import io.wondrous.sns.data.exception.IAPUnrecoverablePaymentException
import io.wondrous.sns.data.model.PaymentProduct
import io.wondrous.sns.data.model.SnsIapPurchaseConfirmRequest
import io.wondrous.sns.data.model.SnsIapSaleOrderRecoveryRequest
import io.wondrous.sns.data.model.SnsIapSaleOrderRequest
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.payments.AuthorizeOrderItemAlreadyOwned
import io.wondrous.sns.data.model.payments.AuthorizeOrderPending
import io.wondrous.sns.data.model.payments.AuthorizeOrderProductInactive
import io.wondrous.sns.data.model.payments.AuthorizeOrderProviderConflict
import io.wondrous.sns.data.model.payments.AuthorizeOrderStatus
import io.wondrous.sns.data.model.payments.AuthorizeOrderStoreSkuConflict
import io.wondrous.sns.data.model.payments.PaymentProductAuthorization
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.data.model.payments.ProductCatalogFeature
import io.wondrous.sns.data.model.payments.SubscriptionProduct
import io.wondrous.sns.data.paging.RxPageAccumulationUseCase
import io.wondrous.sns.data.payment.TmgPaymentSaleUpdates
import io.wondrous.sns.data.payment.toApi
import io.wondrous.sns.data.payment.toProduct
import io.wondrous.sns.data.payment.toProductAuthorization
import io.wondrous.sns.data.payment.toSns
import io.wondrous.sns.data.rx.Resource
import io.wondrous.sns.data.rx.RxSimpleCache
import io.wondrous.sns.data.rx.RxSimpleCacheTtl
import io.wondrous.sns.data.rx.toLocalResource
import io.wondrous.sns.data.subscriptions.toSns
import io.wondrous.sns.data.tmg.converter.TmgConverter
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.economy.updateBalances
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.HttpException
import sns.live.subs.data.SubsType
import sns.live.subs.data.SubscriptionPaymentStatus

/**
 * Must stay a singleton: the per-user catalog caches and the authorization status subject live in
 * instance fields, so a second instance would neither share cached catalogs nor see the other's
 * authorization failures.
 */
@Singleton
class TmgPaymentsRepository @Inject constructor(
    private val paymentsApi: TmgPaymentsApi,
    private val snsEconomy: SnsEconomy,
    var converter: TmgConverter,
    private val config: ConfigRepository,
    private val imageSize: TmgDpiSize,
    invalidation: TmgPaymentProductsCacheInvalidation,
    @Named applicationLifecycle: LifecycleOwner,
    private val paymentSaleUpdates: TmgPaymentSaleUpdates,
    private val inventoryRepository: InventoryRepository,
    private val profileRepository: SnsProfileRepository
) : PaymentsRepository {

    /**
     * Passed to onErrorResumeNext so that every failed Completable reaches callers as a domain
     * exception when it was an HTTP error, and as the original throwable otherwise.
     */
    class PaymentErrorsMapper() : Function<Throwable, CompletableSource> {
        override fun apply(t: Throwable): CompletableSource {
            return Completable.error(
                when (t) {
                    is HttpException ->
                        TmgPaymentsRepository.mapHttpErrors(err = t)
                    else -> t
                }
            )
        }
    }

    companion object {

        private const val TAG = "sns-payments"

        /**
         * Maps status 404 to ApiNotFoundException. Maps 409 to IAPRecoverablePaymentException,
         * which confirmPurchase answers by trying order recovery. Maps 422 to
         * IAPUnrecoverablePaymentException, which fallbackToRecover treats as success. Any other
         * code keeps the original HttpException.
         */
        private fun mapHttpErrors(err: HttpException): Exception {
            val code = err.code()
            val message = err.message()
            return when (code) {
                HttpURLConnection.HTTP_NOT_FOUND -> ApiNotFoundException(message)
                HttpURLConnection.HTTP_CONFLICT -> IAPRecoverablePaymentException(message)
                // HttpURLConnection defines no constant for 422, hence the literal.
                422 -> IAPUnrecoverablePaymentException(message)
                else -> err
            }
        }
    }

    /**
     * Holds at most 5 users; beyond that the least recently used user's caches are evicted.
     * Because create builds a missing entry, get never returns null here, which the !!
     * dereferences below rely on.
     */
    private val catalogCacheByUserId: LruCache<String, LruCache<ProductCatalogFeature, RxSimpleCache<List<PaymentProduct>>>> =
        lruCache(5, create = { _: String -> createProductCache() })
    /**
     * Hot subject: subscribers receive only statuses emitted after they subscribe, and nothing is
     * replayed.
     */
    private val authorizeOrderStatus = PublishSubject.create<AuthorizeOrderStatus>()

    /**
     * Every catalog cache uses this stream, so a config change takes effect as a new TTL;
     * replay().refCount() shares one upstream config subscription while any cache is subscribed.
     */
    private val ttl: Observable<RxSimpleCacheTtl> =
        config.economyConfig
            .subscribeOn(Schedulers.io())
            .map {
                // The config value is read as milliseconds, so a catalogCacheTtl of 60000 gives a
                // one-minute TTL.
                RxSimpleCacheTtl.create(
                    it.purchaseConfig.catalogCacheTtl,
                    TimeUnit.MILLISECONDS
                )
            }
            .replay()
            .refCount()

    /**
     * Switches to the per-feature caches of whichever user is current; replay(1) hands a late
     * subscriber the latest user's caches without waiting for a new user id.
     */
    private val catalogCacheByFeature: Observable<LruCache<ProductCatalogFeature, RxSimpleCache<List<PaymentProduct>>>> =
        profileRepository.currentUserId().map { userId ->
            catalogCacheByUserId[userId]!!
        }.replay(1).refCount()

    /**
     * Each invalidation event force-refreshes every feature cache of the current user.
     * switchMapCompletable drops the previous refresh subscription when a new event arrives, and
     * onErrorComplete ends the chain quietly instead of surfacing an error to the observer. The
     * subscription is bound to the application lifecycle.
     */
    init {
        LiveDataUtils.observe(
            invalidation.invalidate
                .switchMapCompletable { _ ->
                    catalogCacheByFeature.doOnNext { cache ->
                        ProductCatalogFeature.values().forEach { feature ->
                            cache[feature]!!.forceRefresh()
                        }
                    }.ignoreElements()
                }
                .onErrorComplete(),
            applicationLifecycle
        ) {
            // Nothing to do on completion
        }
    }

    /**
     * A recovery rejected with 422 is swallowed and the purchase completes. Any other recovery
     * error is passed to the caller.
     */
    private fun fallbackToRecover(request: SnsIapSaleOrderRecoveryRequest): Completable {
        return recoverOrder(request)
            .onErrorResumeNext { err ->
                if (err is IAPUnrecoverablePaymentException) {
                    Completable.complete()
                } else {
                    Completable.error(err)
                }
            }
    }

    /**
     * Decides by status class: 503 gives 5 and is retried, while 200 or 409 give 2 or 4 and are
     * not. Errors that are not HTTP errors, such as I/O failures, are always retried.
     */
    private fun retryForNon200or400(throwable: Throwable): Boolean =
        when (throwable) {
            is HttpException -> (throwable.code() / 100).let { it != 2 && it != 4 }
            else -> true
        }

    /**
     * defer runs the API call on each subscription. With retry(2), a retryable failure is
     * attempted up to three times in total, and only the last error goes through
     * PaymentErrorsMapper.
     */
    private fun submitOrder(saleOrderRequest: SnsIapSaleOrderRequest): Completable =
        Completable.defer {
            val paymentType = saleOrderRequest.paymentType.toApi()
            paymentsApi.submitOrder(
                productType = paymentType,
                orderId = saleOrderRequest.tmgOrderId,
                orderBody = saleOrderRequest.toApi()
            ).retry(2) { throwable ->
                retryForNon200or400(throwable = throwable)
            }.doOnSuccess { result ->
                snsEconomy.updateBalances(converter.convertCurrencies(result.balances))
                // Runs after the balances update, so listeners of the purchase-complete signal
                // already see the new wallet.
                paymentSaleUpdates.purchaseComplete(
                    result
                )
            }.toCompletable()
                .onErrorResumeNext(PaymentErrorsMapper())
        }

    /**
     * Always uses the Google product type. Unlike submitOrder, it updates balances but does not
     * send a purchase-complete signal.
     */
    private fun recoverOrder(orderRequest: SnsIapSaleOrderRecoveryRequest): Completable {
        return Completable.defer {
            paymentsApi.recoverOrder(
                productType = PaymentType.GOOGLE.toApi(),
                orderBody = orderRequest.toApi()
            ).retry(2) {
                retryForNon200or400(it)
            }.doOnSuccess { result ->
                snsEconomy.updateBalances(converter.convertCurrencies(result.balances))
            }.toCompletable()
                .onErrorResumeNext(PaymentErrorsMapper())
        }
    }

    /**
     * Fetches the catalog in pages of 30 through loadCatalogPage, and getAll returns them combined
     * into a single list. This Single is what each feature cache reloads from.
     */
    private fun loadAllProducts(
        feature: ProductCatalogFeature,
        type: PaymentType
    ): Single<List<PaymentProduct>> {
        return RxPageAccumulationUseCase { pageToken ->
            loadCatalogPage(
                feature = feature,
                type = type,
                limit = 30,
                pageToken = pageToken
            )
        }.getAll()
    }

    private fun loadCatalogPage(
        feature: ProductCatalogFeature,
        type: PaymentType,
        limit: Int,
        pageToken: String?
    ): Single<SnsPagedCollection<PaymentProduct>> {
        // Each page also takes the first current inventory and economy config, so the inventory
        // and config are read again for every page while products are converted.
        return Single.zip(
            paymentsApi.getProductCatalog(
                feature = feature.toApi(),
                type = type.toApi(),
                limit = limit,
                cursor = pageToken
            ),
            inventoryRepository.getUserInventory().firstOrError(),
            config.economyConfig.firstOrError(),
            { catalogPage, userInventory, economyConfig ->
                SnsPagedCollection(
                    items = catalogPage.items.map { product ->
                        product.toProduct(economyConfig, userInventory, imageSize)
                    },
                    cursor = catalogPage.nextCursor
                )
            }
        )
    }

    /**
     * Keeps only products that toSns converts to a non-null value. The inventory in the triple is
     * ignored here.
     */
    private fun getPremiumSubscriptionCatalog(): Observable<List<SubscriptionProduct>> {
        return getPremiumSubs()
            .map { (response, _, economyConfig) ->
                response.items.mapNotNull { product ->
                    product.toSns(economyConfig, imageSize)
                }
            }
    }

    /**
     * Shared by the premium subscription catalog and the premium payment catalog. It emits one
     * triple on the io scheduler and then completes.
     */
    private fun getPremiumSubs(): Observable<Triple<TmgProductResponse, UserInventory, EconomyConfig>> {
        return Single.zip(
            paymentsApi.getSubscriptionsPremiumCatalog(),
            inventoryRepository.getUserInventory().firstOrError(),
            config.economyConfig.firstOrError(),
            { response, inventory, economyConfig ->
                Triple(response, inventory, economyConfig)
            }
        ).subscribeOn(Schedulers.io())
            .toObservable()
    }

    /**
     * Same one-shot shape as the premium catalog, but without inventory, because the conversion
     * needs only the economy config.
     */
    private fun getDailyDoughSubscriptionCatalogFromApi(): Observable<List<SubscriptionProduct>> {
        return Single.zip(
            paymentsApi.getDailyDoughSubscriptionsCatalog(),
            config.economyConfig.firstOrError(),
            { response, economyConfig ->
                response.items.mapNotNull { product ->
                    product.toSns(economyConfig, imageSize)
                }
            }
        ).subscribeOn(Schedulers.io())
            .toObservable()
    }

    /**
     * Decides which Google authorization outcomes make subscription catalogs re-fetch. A
     * product-inactive result always does. A pending result does only when the server's store SKU
     * differs from the requested one. Owned, SKU-conflict and provider-conflict results never do,
     * and neither does a request that is not a Google request.
     */
    private fun subscriptionCatalogRefreshTrigger(): Observable<Unit> {
        return authorizeOrderStatus().flatMap { status ->
            when (val request = status.request) {
                is AuthorizeGoogleOrderRequest -> when (val result = status.result) {
                    is AuthorizeOrderPending ->
                        if (result.storeSku != request.storeSku) Observable.just(Unit)
                        else Observable.empty()
                    is AuthorizeOrderProductInactive -> Observable.just(Unit)
                    is AuthorizeOrderItemAlreadyOwned -> Observable.empty()
                    is AuthorizeOrderStoreSkuConflict -> Observable.empty()
                    is AuthorizeOrderProviderConflict -> Observable.empty()
                }
                else -> Observable.empty()
            }
        }
    }

    /**
     * Subscription catalogs exist only for Google; any other type completes without emitting
     * anything.
     */
    override fun getSubscriptionCatalog(
        userId: String,
        type: PaymentType,
        subsType: SubsType
    ): Observable<List<SubscriptionProduct>> {
        if (type != PaymentType.GOOGLE) return Observable.empty()
        return subscriptionCatalogRefreshTrigger().let { catalogRefreshTriggers ->
            val getCatalogSubs = when (subsType) {
                SubsType.STREAMER -> getStreamerSubscriptionCatalog(userId = userId)
                SubsType.PREMIUM -> getPremiumSubscriptionCatalog()
                SubsType.DAILY_DOUGH -> getDailyDoughSubscriptionCatalogFromApi()
            }
            // Each fetch completes after one list. repeatWhen then waits for exactly one refresh
            // trigger (take(1)) before fetching again. Triggers that arrive while no wait is
            // pending are missed, since the subject is hot.
            getCatalogSubs.repeatWhen { completions ->
                completions.flatMap { catalogRefreshTriggers.take(1) }
            }
        }
    }

    /**
     * Requests a single page of up to 1000 products with no cursor, so the streamer catalog is
     * never paged further.
     */
    private fun getStreamerSubscriptionCatalog(userId: String): Observable<List<SubscriptionProduct>> {
        return Single.zip(
            paymentsApi.getStreamerGoogleSubscriptionProducts(
                userId,
                1000,
                null
            ),
            config.economyConfig.firstOrError(),
            { response, economyConfig ->
                response.items.mapNotNull { product ->
                    product.toSns(economyConfig, imageSize)
                }
            }
        ).subscribeOn(Schedulers.io())
            .toObservable()
    }

    /**
     * Subscribes on the io scheduler and maps the API response to one status list.
     */
    override fun getSubscriptionStatus(subscriptionSku: String): Single<List<SubscriptionPaymentStatus>> {
        return paymentsApi.getSubscriptionPaymentStatus(productSku = subscriptionSku)
            .map { status -> status.toSns() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * A 409 from submission becomes IAPRecoverablePaymentException, and the purchase is then
     * retried as a recovery using the store SKU and signature. Any other error fails the purchase
     * as is.
     */
    override fun confirmPurchase(request: SnsIapPurchaseConfirmRequest): Completable {
        return submitOrder(
            saleOrderRequest = request.saleOrderRequest
        ).onErrorResumeNext { err ->
            if (err is IAPRecoverablePaymentException) {
                fallbackToRecover(
                    request = SnsIapSaleOrderRecoveryRequest(
                        request.saleOrderRequest,
                        request.storeSku,
                        request.signature
                    )
                )
            } else {
                Completable.error(err)
            }
        }
    }

    /**
     * No retry, unlike submission; HTTP errors are still mapped to domain exceptions.
     */
    override fun deauthorizeOrder(orderId: String, type: PaymentType): Completable {
        return paymentsApi.deauthorizeOrder(
            providerType = type.toApi(),
            orderId = orderId
        ).onErrorResumeNext(PaymentErrorsMapper())
    }

    /**
     * Wraps the cached Google purchase catalog as a local resource. Other types reach the wrapper
     * as NotImplementedError.
     */
    override fun paymentProducts(type: PaymentType): Observable<Resource<List<PaymentProduct>>> {
        return getPaymentCatalog(type).toLocalResource()
    }

    override fun consumableProducts(type: PaymentType): Observable<Resource<List<PaymentProduct>>> {
        return getConsumablesCatalog(type).toLocalResource()
    }

    /**
     * switchMap moves to the new user's PURCHASES cache when the current user changes and drops
     * the previous user's stream.
     */
    override fun getPaymentCatalog(type: PaymentType): Observable<List<PaymentProduct>> {
        return if (type == PaymentType.GOOGLE) {
            catalogCacheByFeature.switchMap { cache ->
                cache[ProductCatalogFeature.PURCHASES]!!.values()
            }
        } else {
            Observable.error(NotImplementedError("Unsupported type=$type"))
        }
    }

    /**
     * The userId argument is not read on the DAILY_DOUGH path, so its value does not matter.
     */
    override fun getDailyDoughSubscriptionsCatalog(): Observable<List<SubscriptionProduct>> {
        return getSubscriptionCatalog(
            userId = "",
            type = PaymentType.GOOGLE,
            subsType = SubsType.DAILY_DOUGH
        )
    }

    /**
     * Same as getPaymentCatalog, but reads the CONSUMABLES cache of the current user.
     */
    override fun getConsumablesCatalog(type: PaymentType): Observable<List<PaymentProduct>> {
        return if (type == PaymentType.GOOGLE) {
            catalogCacheByFeature.switchMap { cache ->
                cache[ProductCatalogFeature.CONSUMABLES]!!.values()
            }
        } else {
            Observable.error(NotImplementedError("Unsupported type=$type"))
        }
    }

    /**
     * Unlike getPremiumSubscriptionCatalog, this keeps every item and converts it with the user's
     * inventory.
     */
    override fun getSubscriptionsPremiumCatalog(): Observable<List<PaymentProduct>> {
        return getPremiumSubs()
            .map { (response, inventory, economyConfig) ->
                response.items.map { product ->
                    product.toProduct(economyConfig, inventory, imageSize)
                }
            }
    }

    /**
     * The product is fetched once, but combineLatest converts it again whenever inventory or
     * config emits, so ownership shown on the product follows inventory changes.
     */
    override fun getPaymentProduct(type: PaymentType, productId: String): Observable<PaymentProduct> {
        return Observable.combineLatest(
            paymentsApi.getPaymentProduct(type = type.toApi(), productId = productId).toObservable(),
            inventoryRepository.getUserInventory(),
            config.economyConfig,
            { product, userInventory, config ->
                product.toProduct(config, userInventory, imageSize)
            }
        )
    }

    // One cached, page-accumulated Google catalog per feature
    private fun createProductCache(): LruCache<ProductCatalogFeature, RxSimpleCache<List<PaymentProduct>>> =
        lruCache(
            ProductCatalogFeature.values().size,
            create = { feature: ProductCatalogFeature ->
                RxSimpleCache(loadAllProducts(feature, PaymentType.GOOGLE), ttl = ttl)
            }
        )

    /**
     * The server may ask for another attempt. On a pending error, the request is retried with the
     * orderId and storeSku the server returns; on a use-store-sku error, it is retried with the
     * SKU the server names. An unknown sale-auth error and any error that is not a
     * TmgSaleAuthException are passed through. The other four sale-auth errors publish a status
     * and then fail.
     */
    private fun authorizeNewSaleOrder(
        request: AuthorizeGoogleOrderRequest
    ): Single<TmgOrderAuthorizationResponse> {
        return paymentsApi.authorizeOrder(
            providerType = "google",
            orderId = request.orderId,
            orderBody = TmgOrderAuthorizationRequest(
                request.productId,
                request.storeSku,
                request.sessionId
            )
        ).onErrorResumeNext { t ->
            if (t !is TmgSaleAuthException) return@onErrorResumeNext Single.error(t)
            return@onErrorResumeNext when (t) {
                is TmgSaleAuthPendingException -> authorizeNewSaleOrder(
                    request = request.copy(orderId = t.orderId, storeSku = t.storeSku)
                )
                is TmgSaleAuthUnknownException -> Single.error(t)
                is TmgSaleAuthUseStoreSkuException -> authorizeNewSaleOrder(
                    request = request.copy(storeSku = t.storeSku)
                )
                is TmgSaleAuthStoreSkuConflictException -> {
                    // The status is published before the error is returned, so status subscribers
                    // see the failure even when the caller drops the error.
                    val error = AuthorizeOrderStoreSkuConflict(t.usedStoreSkus)
                    authorizeOrderStatus.onNext(AuthorizeOrderStatus(request, error))
                    Single.error(error)
                }
                is TmgSaleAuthItemAlreadyOwnedException -> {
                    val error = AuthorizeOrderItemAlreadyOwned(request.storeSku)
                    authorizeOrderStatus.onNext(AuthorizeOrderStatus(request, error))
                    Single.error(error)
                }
                is TmgSaleAuthProductInactiveException -> {
                    // This is the only published status that always triggers a subscription
                    // catalog refresh.
                    val error = AuthorizeOrderProductInactive(request.storeSku, request.productId)
                    authorizeOrderStatus.onNext(AuthorizeOrderStatus(request, error))
                    Single.error(error)
                }
                is TmgSaleAuthProviderConflictException -> {
                    val error = AuthorizeOrderProviderConflict(t.provider)
                    authorizeOrderStatus.onNext(AuthorizeOrderStatus(request, error))
                    Single.error(error)
                }
            }
        }
    }

    /**
     * Converts the final authorization response, after any server-requested retries, to the domain
     * model.
     */
    private fun authorizeGoogleOrder(
        request: AuthorizeGoogleOrderRequest
    ): Single<PaymentProductAuthorization> {
        return authorizeNewSaleOrder(
            request = request
        ).map { response ->
            response.toProductAuthorization()
        }
    }

    /**
     * defer creates the request stream on each subscription; any request type other than a Google
     * request fails with IllegalStateException.
     */
    override fun authorizeOrder(
        request: AuthorizeOrderRequest
    ): Observable<PaymentProductAuthorization> {
        return Observable.defer {
            when (request) {
                is AuthorizeGoogleOrderRequest -> {
                    authorizeGoogleOrder(request = request).toObservable()
                }
                else -> Observable.error(IllegalStateException("Unsupported order"))
            }
        }
    }

    /**
     * Returns the live subject; only the four failure statuses published by authorizeNewSaleOrder
     * are emitted.
     */
    override fun authorizeOrderStatus(): Observable<AuthorizeOrderStatus> {
        return authorizeOrderStatus
    }
}
