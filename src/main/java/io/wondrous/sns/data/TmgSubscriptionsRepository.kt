/*
 * Serves the current user's subscription data: subscriptions held, subscriber settings and config,
 * eligibility, subscriber lists and payday. Subscription and settings reads are Room-style
 * database streams turned into cached items and passed to RxSimpleCacheObservable with a refresh
 * Completable and soft and hard TTLs. Refreshes call the subscriptions API and write through
 * SubscriptionsDao, so the database streams emit the new rows. Settings from API responses and
 * realtime messages all go through updateSettingsCaches, which also feeds settingsConfigSubject.
 * Purchase and already-owned authorization events start a subscriptions refresh, and eligibility
 * combines live config key names with inventory SKUs.
 */
package io.wondrous.sns.data

import com.google.gson.Gson
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.Timed
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.api.tmg.profile.TmgProfileApi
import io.wondrous.sns.api.tmg.profile.request.ProfileBatchRequest
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi
import io.wondrous.sns.api.tmg.subscriptions.TmgSubsCurrentUserSettings
import io.wondrous.sns.api.tmg.subscriptions.TmgSubscriptionsApi
import io.wondrous.sns.api.tmg.subscriptions.error.TmgSubsSettingsUpdateException
import io.wondrous.sns.api.tmg.subscriptions.error.TmgSubscriberNotFoundException
import io.wondrous.sns.api.tmg.subscriptions.model.TmgSubscriberPublic
import io.wondrous.sns.api.tmg.subscriptions.response.TmgSubsAbout
import io.wondrous.sns.api.tmg.subscriptions.response.TmgSubsSubscribersResponse
import io.wondrous.sns.api.tmg.user.TmgUserApi
import io.wondrous.sns.data.messages.TmgRealtimeMessage
import io.wondrous.sns.data.messages.TmgSubsCurrentUserSettingsChanged
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.TmgUserId
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.payments.AuthorizeOrderItemAlreadyOwned
import io.wondrous.sns.data.payment.TmgPaymentSaleUpdates
import io.wondrous.sns.data.rx.RxSimpleCacheObservable
import io.wondrous.sns.data.rx.filterValue
import io.wondrous.sns.data.subscriptions.toCachedItem
import io.wondrous.sns.data.subscriptions.toEntities
import io.wondrous.sns.data.subscriptions.toEntity
import io.wondrous.sns.data.subscriptions.toPatch
import io.wondrous.sns.data.subscriptions.toSns
import io.wondrous.sns.data.tmg.converter.TmgConverter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import sns.data.db.subs.SubsMetadataEntity
import sns.data.db.subs.SubsSubscribableEntity
import sns.data.db.subs.SubsSubscriptionEntity
import sns.data.db.subs.SubsSubscriptions
import sns.data.db.subs.SubscriptionsDao
import sns.live.subs.data.SortOrder
import sns.live.subs.data.StreamerSubscriptionConfig
import sns.live.subs.data.SubscriberPrivateUser
import sns.live.subs.data.SubscriberSettings
import sns.live.subs.data.SubscriberSettingsConfig
import sns.live.subs.data.SubscriberSettingsUpdate
import sns.live.subs.data.SubscriberStatus
import sns.live.subs.data.SubscribersPage
import sns.live.subs.data.SubscriptionEligibility
import sns.live.subs.data.SubscriptionInfo
import sns.live.subs.data.SubscriptionStatus
import sns.live.subs.data.SubscriptionUserInfo
import sns.live.subs.data.SubscriptionsRepository
import sns.live.subs.data.payday.Payday
import sns.option.Option
import sns.option.toOption
import sns.profile.data.tmg.converter.convertTmgBatchProfiles
import sns.rxjava.log.logOnEach

/**
 * One instance per injector, so the lazy subscription streams, the per-user refresh map and the
 * settings config subject are shared by every caller.
 */
@Singleton
class TmgSubscriptionsRepository @Inject constructor(
    private val subscriptionsDao: SubscriptionsDao,
    private val userApi: TmgUserApi,
    internal val subscriptionsApi: TmgSubscriptionsApi,
    private val tmgConverter: TmgConverter,
    private val profileApi: TmgProfileApi,
    private val realtimeApi: TmgRealtimeApi,
    private val gson: Gson,
    paymentSaleUpdates: TmgPaymentSaleUpdates,
    configRepository: ConfigRepository,
    inventoryRepository: InventoryRepository,
    paymentsRepository: PaymentsRepository
) : SubscriptionsRepository {

    // Refreshes subscriptions after a subscription purchase or an already owned authorization
    init {
        // Both streams are merged and each event runs refreshSubscriptions(), which completes on
        // error, so a failed refresh never ends this subscription.
        Observable.merge<Any>(
            paymentSaleUpdates
                .purchaseCompleteUpdates()
                .filter { it.product.productSku.contains("subscription") },
            paymentsRepository.authorizeOrderStatus()
                .filter { !it.request.inAppPurchase && it.result is AuthorizeOrderItemAlreadyOwned }
        )
            .flatMapCompletable { refreshSubscriptions() }
            .subscribe()
    }

    /**
     * Fetches the user's subscriptions and stores them with a last-updated timestamp.
     * publish().refCount() lets concurrent subscribers share one API call. onErrorComplete hides
     * failures from callers, and the work runs on the io scheduler. Each subscription made after a
     * previous call finished starts a new request.
     */
    private fun createRefreshSubscriptions(userId: String): Completable = subscriptionsApi.subscriptions()
        .doOnSuccess { subscriptionsResponse ->
            val user = subscriptionsResponse.items.toEntities(userId)
            // The timestamp and the rows change in one transaction, so refreshSubscriptionsFor
            // never sees a new timestamp paired with old rows.
            subscriptionsDao.database.runInTransaction(Runnable {
                // The key must match the one read in refreshSubscriptionsFor. The value is now()
                // in milliseconds written as a decimal string and parsed back with toLongOrNull.
                subscriptionsDao.metadataDao.insertOrUpdateNoTransaction(
                    SubsMetadataEntity(
                        userId,
                        "subscriptions_last_updated",
                        (now()).toString()
                    )
                )

                // Replaces the user's whole stored list, so subscriptions missing from the
                // response are removed.
                subscriptionsDao.subscriptionsDao.replace(userId, user)
            })
        }
        .toObservable()
        .publish()
        .refCount()
        .ignoreElements()
        .onErrorComplete()
        .subscribeOn(Schedulers.io())

    /**
     * Uses only the first user id and passes it to block. The result errors if userApi completes
     * without an id.
     */
    private inline fun <T> currentUserId(crossinline block: (String) -> Observable<T>): Observable<T> {
        return getCurrentUser().flatMapObservable {
            block(it)
        }
    }

    /**
     * Builds the shared subscriptions stream. Every user id that is emitted opens that user's
     * database stream, and the refresh Completable refreshes for every id. Both are handed to
     * RxSimpleCacheObservable with the 25 and 30 minute subscription TTLs.
     */
    private fun createSubscriptionsSource(): Observable<List<SubscriptionInfo>> =
        userApi.currentUserId()
            .let { currentUserIds ->
                val source = currentUserIds
                    .flatMap { currentUserId ->
                        refreshSubscriptionsFor(currentUserId)
                    }
                    .logOnEach(TAG, "subscriptions source of truth")
                RxSimpleCacheObservable(
                    source,
                    currentUserIds.flatMapCompletable { refreshSubscriptions(it) },
                    SUBSCRIPTIONS_TTL_SOFT_MS,
                    SUBSCRIPTIONS_TTL_HARD_MS
                ).values()
                    .subscribeOn(Schedulers.io())
                    .logOnEach(TAG, "subscriptions")
            }

    /**
     * Writes every settings-changed realtime message into the caches. Because it ignores elements,
     * merging it into a stream only keeps those writes running and adds no items.
     */
    internal fun currentUserSettingsEvents(currentUserId: String): Completable =
        privateSubscriptionEvents()
            .ofType(TmgSubsCurrentUserSettingsChanged::class.java)
            .doOnNext { updateSettingsCaches(currentUserId, it.settings) }
            .logOnEach(TAG, "private settings refreshing from realtime message")
            .subscribeOn(Schedulers.io())
            .ignoreElements()

    /**
     * Fails with NoSuchElementException if the id stream completes empty.
     */
    private fun getCurrentUser() = userApi.currentUserId().firstOrError()

    /**
     * Null and ASCENDING both map to "asc".
     */
    private fun getSortOrder(sortOrder: SortOrder?): String = when (sortOrder) {
        SortOrder.DESCENDING -> "desc"
        else -> "asc"
    }

    /**
     * Only settings-update failures are mapped to the SNS type. Every other error passes through
     * unchanged.
     */
    private fun Throwable.convertException() = when (this) {
        is TmgSubsSettingsUpdateException -> toSns()
        else -> this
    }

    /**
     * Reads the computation scheduler's clock, so timestamps follow any scheduler clock installed
     * through RxJavaPlugins.
     */
    private fun now() = Schedulers.computation().now(TimeUnit.MILLISECONDS)

    /**
     * Parses each message on the authenticated "/subscriptions" channel with Gson. Callers pick
     * the message type they need with ofType.
     */
    private fun privateSubscriptionEvents() = realtimeApi
        .authenticatedEvents("/subscriptions")
        .map { gson.fromJson(it.message, TmgRealtimeMessage::class.java) }
        .toObservable()

    /**
     * Same parsing as privateSubscriptionEvents, but on the given user's public channel.
     */
    internal fun publicSubscriptionEvents(userId: String) = realtimeApi
        .events("/general/user/$userId")
        .map { gson.fromJson(it.message, TmgRealtimeMessage::class.java) }
        .toObservable()

    /**
     * Also completes quietly when no current user id is available.
     */
    private fun refreshSubscriptions(): Completable = getCurrentUser()
        .flatMapCompletable { refreshSubscriptions(it) }
        .onErrorComplete()

    /**
     * Turns the user's stored settings into cached items for RxSimpleCacheObservable with the 15
     * and 20 minute settings TTLs. mergeWith keeps refreshRealtime subscribed for as long as
     * settings are observed, and it adds no items.
     */
    internal fun settingsForCurrentUser(
        ogCurrentUserId: String,
        refreshFun: Completable,
        refreshRealtime: Completable
    ): Observable<SubscriberSettings> =
        subscriptionsDao.settingsDao
            .settingsWithThemes(ogCurrentUserId)
            .mergeWith(refreshRealtime)
            .map {
                // The stored row's updatedAt becomes the item's time. An empty result gives
                // CachedItem(null), for example before any settings have been stored.
                val settings = it.firstOrNull()
                RxSimpleCacheObservable.CachedItem(
                    settings?.let { found -> Timed(found.toSns(), found.settings.updatedAt, TimeUnit.MILLISECONDS) }
                )
            }
            .let {
                RxSimpleCacheObservable(
                    it,
                    refreshFun,
                    SETTINGS_TTL_SOFT_MS,
                    SETTINGS_TTL_HARD_MS
                ).values()
            }

    /**
     * Stamps the value with now() in milliseconds.
     */
    private fun <T : Any> T.toTimed() = Timed(this, now(), TimeUnit.MILLISECONDS)

    /**
     * Stores the streamer's settings under the streamer id and the subscribable flag under the
     * pair of current user and streamer. subscribable() reads that flag back.
     */
    internal fun updateAboutCaches(currentUserId: String, streamerId: String, aboutResponse: TmgSubsAbout) {
        subscriptionsDao
            .insertOrUpdateSettings(aboutResponse.settings.toEntity(streamerId))
        subscriptionsDao.subscribableDao
            .insertOrUpdate(
                SubsSubscribableEntity(
                    userId = currentUserId,
                    streamerId = streamerId,
                    subscribable = aboutResponse.subscribable
                )
            )
    }

    /**
     * Stores the current user's settings and chat color themes and publishes the new settings config.
     */
    internal fun updateSettingsCaches(
        logCurrentUserId: String,
        logSettings: TmgSubsCurrentUserSettings
    ) {
        // Keyed by the current user id, which is what settingsForCurrentUser reads.
        subscriptionsDao
            .insertOrUpdateSettings(logSettings.toEntity(logCurrentUserId))

        // The theme entities are copied into an ArrayList before they are handed to the DAO.
        subscriptionsDao.themesDao
            .insertOrUpdate(ArrayList(logSettings.config.chatColor.options.map { it.toEntity() }))

        // Once the subject holds Some, settingsConfig() stops relying on the shared settings
        // request.
        settingsConfigSubject.onNext(logSettings.config.toSns().toOption())
    }

    /**
     * The current user's settings. They are refreshed through the shared request and kept current
     * by own-settings realtime events.
     */
    fun settings(): Observable<SubscriberSettings> =
        getCurrentUser()
            .flatMapObservable { settingsForCurrentUser(it, sharedCurrentUserSettingsRequest, currentUserSettingsEvents(it)) }
            .subscribeOn(Schedulers.io())

    /**
     * The cast fails the stream if the produced item is not SubscriberSettings.
     */
    override fun settings(userId: String): Observable<SubscriberSettings> =
        currentUserId {
            // The current user reuses the shared request and own-settings events; any other user's
            // settings are fetched and follow that user's realtime changes.
            Observable.wrap(TmgSubscriptionsRepositorySettingsCurrentUserId2(userId, this)(it)).cast(SubscriberSettings::class.java)
        }
            .subscribeOn(Schedulers.io())

    /**
     * Adds a profile to each streamer subscription. switchMapSingle drops a pending batch request
     * when a newer list arrives. Example: streamers [A, B] with a batch that returns only A give
     * A's full profile and a bare Profile for B built from its parsed id.
     */
    override fun streamerSubscriptions(): Observable<List<SubscriptionUserInfo>> =
        streamerSubscriptions
            .switchMapSingle { streamers ->

                val map = streamers.associateBy { it.streamerId }
                // associateBy keeps one entry per streamer id, so each id is requested once, and
                // for duplicates the last entry wins.
                val requests = map.keys.map { ProfileBatchRequest.from(it) }

                // An empty list skips the network call and emits an empty result.
                if (requests.isEmpty()) {
                    Single.just(emptyList<SubscriptionUserInfo>())
                } else {
                    profileApi
                        .getProfilesBatch(requests)
                        .map {
                            // Profiles are matched by tmgUserId, which must use the same form as
                            // streamerId.
                            val profileById = convertTmgBatchProfiles(it).associateBy { it.tmgUserId }

                            // The output keeps the order of streamers. mapNotNull drops any
                            // profile whose tmgUserId is not a key of map.
                            streamers
                                .map {
                                    // The !! throws if the streamer id cannot be parsed into a
                                    // TmgUserId.
                                    profileById[it.streamerId] ?: TmgUserId
                                        .from(it.streamerId)!!
                                        .let { u ->
                                            Profile(networkUserId = u.id, network = u.network)
                                        }
                                }
                                .mapNotNull { profile ->
                                    map[profile.tmgUserId]?.let { streamerInfo ->
                                        SubscriptionUserInfo(profile = profile, subscription = streamerInfo)
                                    }
                                }
                        }
                }
            }

    /**
     * Passes the first Streamer entry for the id, or null when there is none, and emits again
     * every time the subscriptions list changes.
     */
    override fun status(streamerId: String): Observable<SubscriptionStatus> =
        streamerSubscriptions
            .map { ob ->
                SubscriptionStatus(ob.firstOrNull {
                    it.streamerId == streamerId
                })
            }
            .logOnEach(TAG, "status for $streamerId")

    /**
     * Reads the stored subscribable flag for the current user and streamer. combineLatest throws
     * the settings value away, but it emits only after settings(streamerId) has emitted, and it
     * keeps that stream subscribed.
     */
    override fun subscribable(streamerId: String): Observable<Boolean> {
        return getCurrentUser()
            .flatMapObservable { currentUserId ->
                subscriptionsDao.subscribableDao
                    .subscribableInternal(currentUserId, streamerId)
                    .map { it.firstOrNull().toOption() }
                    .distinctUntilChanged()
                    .switchIfDefinedOrElseEmpty { Observable.just(it.subscribable) }
                    .let { subscribable ->
                        Observable.combineLatest(
                            settings(streamerId),
                            subscribable,
                            BiFunction { _: SubscriberSettings, b: Boolean ->
                                b
                            })
                    }
            }
            .logOnEach(TAG, "subscribable for $streamerId")
    }


    /**
     * Built on first access, so all the typed streams below share one source and one
     * RxSimpleCacheObservable.
     */
    private val subscriptions: Observable<List<SubscriptionInfo>> by lazy {
        createSubscriptionsSource()
    }

    /**
     * Keeps only Streamer entries. The Premium and DailyDough streams below filter the same source
     * by their own subtype.
     */
    private val streamerSubscriptions: Observable<List<SubscriptionInfo.Streamer>> by lazy {
        subscriptions
            .map<List<SubscriptionInfo.Streamer>> { ob -> ob.filterIsInstance<SubscriptionInfo.Streamer>() }
    }

    private val premiumSubscriptions: Observable<List<SubscriptionInfo.Premium>> by lazy {
        subscriptions
            .map<List<SubscriptionInfo.Premium>> { ob -> ob.filterIsInstance<SubscriptionInfo.Premium>() }
    }

    private val dailyDoughSubscriptions: Observable<List<SubscriptionInfo.DailyDough>> by lazy {
        subscriptions
            .map<List<SubscriptionInfo.DailyDough>> { ob -> ob.filterIsInstance<SubscriptionInfo.DailyDough>() }
    }

    /**
     * Fetches the current user's settings and writes them into the caches. replay().refCount(2
     * seconds) lets overlapping subscribers share one API call and keeps it connected for 2
     * seconds after the last one leaves.
     */
    internal var sharedCurrentUserSettingsRequest: Completable =
        getCurrentUser()
            .flatMapObservable { currentUserId ->
                subscriptionsApi.settings().doOnSuccess {
                    // This write is what fills settingsConfigSubject on the first load.
                    updateSettingsCaches(currentUserId, it)
                }.toObservable()
            }
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount(2L, TimeUnit.SECONDS)
            .ignoreElements()

    /**
     * Exposes the shared lazy stream without making a new one.
     */
    fun subscriptions(): Observable<List<SubscriptionInfo>> = subscriptions

    /**
     * Counts only Streamer subscriptions. Premium and DailyDough entries are left out.
     */
    override fun totalSubscriptionsCount(): Observable<Int> =
        streamerSubscriptions
            .map(List<*>::size)

    /**
     * Emits the first DailyDough subscription, or None for an empty list.
     */
    fun activeDailyDoughSubscription(): Observable<Option<SubscriptionInfo.DailyDough>> {
        return dailyDoughSubscriptions
            .map { if (it.isNotEmpty()) it[0].toOption() else Option.None }
    }

    /**
     * Emits the first Premium subscription, or None for an empty list.
     */
    fun activePremiumSubscription(): Observable<Option<SubscriptionInfo.Premium>> {
        return premiumSubscriptions
            .map { if (it.isNotEmpty()) it[0].toOption() else Option.None }
    }

    /**
     * A streamer the user is already subscribed to gives false at once. Otherwise the stored
     * subscribable flag decides. switchMap drops the old flag stream each time the status changes.
     */
    override fun canSubscribe(streamerId: String): Observable<Boolean> {
        return status(streamerId)
            .switchMap { status ->
                if (status.subscribed) return@switchMap Observable.just(false)

                subscribable(streamerId)
            }
            .logOnEach(TAG, "canSubscribe for $streamerId")
    }

    /**
     * Emits None until a refresh has stored a parseable timestamp. After that, each change to the
     * rows is paired with the timestamp, for example stored "1234" gives SubsSubscriptions(rows,
     * 1234). A value that is not a number counts as None.
     */
    private fun refreshSubscriptionsFor(logCurrentUserId: String) = subscriptionsDao.metadataDao
        .metadata(logCurrentUserId)
        .map { entries ->
            entries.firstOrNull { it.key == "subscriptions_last_updated" }?.value?.toLongOrNull().toOption()
        }
        .distinctUntilChanged()
        .distinctUntilChanged()
        .let { lastUpdates ->
            val subscriptions = subscriptionsDao.subscriptionsDao
                .subscriptions(logCurrentUserId)
                .distinctUntilChanged()
            // switchMap restarts the row stream for every new timestamp, so rows are always paired
            // with the latest refresh time.
            lastUpdates.switchMap { lastUpdated ->
                if (lastUpdated is Option.Some) {
                    subscriptions.map<Option<SubsSubscriptions>> {
                        SubsSubscriptions(it, lastUpdated.value).toOption()
                    }
                } else {
                    // No timestamp yet gives a single None, even when rows exist.
                    Observable.just<Option<SubsSubscriptions>>(Option.None)
                }
            }
        }
        .distinctUntilChanged()
        .map { it.toCachedItem() }

    /**
     * Emits only after both status and settings have emitted, then again on every change to
     * either, with repeated equal values dropped.
     */
    override fun subscriberStatus(streamerId: String): Observable<SubscriberStatus> {
        return Observable
            .combineLatest(
                status(streamerId),
                settings(streamerId),
                BiFunction { status: SubscriptionStatus, settings: SubscriberSettings ->
                    SubscriberStatus(streamerId, status.subscribed, settings)
                }
            )
            .distinctUntilChanged()
    }

    /**
     * Checks the config's key names against the inventory SKUs. Example: a subscribable key "k1"
     * with inventory {"k1"} gives Subscribable. A null key name counts as not owned.
     */
    override fun subscriptionEligibility(): Observable<SubscriptionEligibility> {
        return Observable
            .combineLatest(
                configUpdates,
                inventoryUpdates,
                BiFunction { config: StreamerSubscriptionConfig, eligibilityKeys: Set<String> ->
                    val subscribable = config.subscribableKeyName?.let { eligibilityKeys.contains(it) } ?: false

                    val mustAcknowledge = config.acknowledgeEligibilityKeyName?.let { eligibilityKeys.contains(it) } ?: false

                    // The order of the branches matters: owning both keys gives Subscribable, not
                    // RequiresAcknowledgement.
                    when {
                        subscribable -> SubscriptionEligibility.Subscribable
                        mustAcknowledge -> SubscriptionEligibility.RequiresAcknowledgement
                        else -> SubscriptionEligibility.NotEligible
                    }
                }
            )
            .distinctUntilChanged()
            .logOnEach(TAG, "subscription eligibility change")
            .subscribeOn(Schedulers.io())
    }

    /**
     * Starts as None and only updateSettingsCaches sets it, through a settings response or a
     * realtime message.
     */
    private var settingsConfigSubject = BehaviorSubject.createDefault<Option<SubscriberSettingsConfig>>(Option.None)

    /**
     * Each subscription takes the first live config, so every subscriber reads it fresh.
     */
    private val streamerSubscriptionConfig: Single<StreamerSubscriptionConfig> =
        configRepository
            .liveConfig
            .map { it.streamerSubscriptionConfig }
            .firstOrError()

    /**
     * While the subject holds None, the shared settings request runs. It emits no items, but its
     * cache write pushes Some into the subject, and that config is then emitted. Request errors
     * reach the caller.
     */
    fun settingsConfig(): Observable<SubscriberSettingsConfig> {
        return getCurrentUser()
            .flatMapObservable {
                settingsConfigSubject
                    .flatMap { config ->
                        // Without a known config, the shared settings request fills the subject
                        if (config is Option.Some) Observable.just(config.value)
                        else sharedCurrentUserSettingsRequest.toObservable<SubscriberSettingsConfig>()
                    }
                    .distinctUntilChanged()
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends the acknowledgement on the io scheduler with no local cache change.
     */
    fun acknowledgeStreamerEligibility(): Completable {
        return subscriptionsApi.acknowledgeStreamerEligibility()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Asks for a single subscriber and reports whether the page was non-empty. Any error becomes
     * false.
     */
    override fun hasSubscribers(): Observable<Boolean> {
        return getSubscribers(
            limit = 1,
            sortOrder = SortOrder.ASCENDING,
            cursor = null
        )
            .subscribeOn(Schedulers.io())
            .map { it.subscribers.isNotEmpty() }
            .onErrorReturnItem(false)
            .distinctUntilChanged()
    }

    /**
     * The subscriber page and the first config are fetched together, and the config's badge URL
     * goes into the conversion. If either fails, the whole result fails.
     */
    fun getSubscribers(limit: Int, sortOrder: SortOrder?, cursor: String?): Observable<SubscribersPage> {
        return Single.zip(
            subscriptionsApi.getSubscribers(limit, getSortOrder(sortOrder), cursor),
            streamerSubscriptionConfig,
            BiFunction { response: TmgSubsSubscribersResponse, config: StreamerSubscriptionConfig ->
                tmgConverter.convertSubscribers(response, config.badgeUrl)
            }
        )
            .toObservable()
    }

    /**
     * Same zip as getSubscribers, but for one subscriber.
     */
    override fun getSubscriber(
        @io.wondrous.sns.data.model.userids.TmgUserId streamerId: String,
        @io.wondrous.sns.data.model.userids.TmgUserId subscriberId: String
    ): Observable<Option<SubscriberPrivateUser>> {
        // A not-found error becomes None. Every other error is passed on.
        return Single.zip(
            subscriptionsApi.getSubscriber(streamerId, subscriberId),
            streamerSubscriptionConfig,
            BiFunction { subscriber: TmgSubscriberPublic, config: StreamerSubscriptionConfig ->
                tmgConverter.convertSubscriberPublic(subscriber, config.badgeUrl)
            }
        )
            .toObservable()
            .map { it.toOption() }
            .onErrorResumeNext { e: Throwable ->
                when (e) {
                    is TmgSubscriberNotFoundException -> Observable.just<Option<SubscriberPrivateUser>>(Option.None)
                    else -> Observable.error<Option<SubscriberPrivateUser>>(e)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Converts the API payday for the given currency with no caching.
     */
    fun getPayday(currency: String): Observable<Payday> =
        subscriptionsApi.getPayday(currency)
            .map { tmgConverter.convertToPayday(it) }
            .toObservable()

    /**
     * publish().refCount(2) connects only when there are two subscribers: the internal one made
     * right away in apply, and the caller's. So the patch runs once, when the caller subscribes.
     * Errors are then mapped by convertException.
     */
    fun updateSettings(update: SubscriberSettingsUpdate): Completable {

        return getCurrentUser()
            .flatMapObservable { currentUserId ->
                subscriptionsApi.patchSettings(update.toPatch())
                    .doOnSuccess {
                        // Keeps the database and settingsConfigSubject in step with the settings
                        // the server returns.
                        updateSettingsCaches(currentUserId, it)
                    }
                    .ignoreElement()
                    .toObservable<Unit>()
            }
            .publish()
            .refCount(2)
            .subscribeOn(Schedulers.io())
            .apply {
                // One of the two subscribers the shared request waits for; errors are dropped here
                onErrorResumeNext { _: Throwable -> Observable.empty<Unit>() }
                    .subscribe()
            }
            .onErrorResumeNext { e: Throwable -> Observable.error<Unit>(e.convertException()) }
            .ignoreElements()
    }


    /**
     * Assigned in the init block below.
     */
    private val configUpdates: Observable<StreamerSubscriptionConfig>

    private val inventoryUpdates: Observable<Set<String>>

    /**
     * One refresh Completable per user id. With getOrPut on a ConcurrentMap, the first value
     * stored for an id is kept.
     */
    private val subscriptionsRefreshCache = ConcurrentHashMap<String, Completable>()

    private fun refreshSubscriptions(currentUserId: String): Completable {
        return subscriptionsRefreshCache.getOrPut(currentUserId) { createRefreshSubscriptions(currentUserId) }
    }

    /**
     * replay() with refCount shares a single upstream subscription. Subscribers that arrive late,
     * such as the combineLatest in subscriptionEligibility, still get the earlier values while the
     * upstream is connected.
     */
    init {
        configUpdates = configRepository
            .liveConfig
            .map { it.streamerSubscriptionConfig }
            .logOnEach(TAG, "config update")
            .replay()
            .refCount()

        // Each inventory update is reduced to its set of SKUs, which are matched against the
        // config's key names.
        inventoryUpdates = inventoryRepository
            .inventoryUpdates()
            .filterValue()
            .map(UserInventory::skus)
            .logOnEach(TAG, "inventory update")
            .replay()
            .refCount()
    }

    internal companion object {

        /**
         * The soft and hard TTLs passed to RxSimpleCacheObservable, in milliseconds. For example,
         * 15 minutes is 900000 ms.
         */
        private val SETTINGS_TTL_SOFT_MS = TimeUnit.MINUTES.toMillis(15)
        private val SETTINGS_TTL_HARD_MS = TimeUnit.MINUTES.toMillis(20)
        private val SUBSCRIPTIONS_TTL_SOFT_MS = TimeUnit.MINUTES.toMillis(25)
        private val SUBSCRIPTIONS_TTL_HARD_MS = TimeUnit.MINUTES.toMillis(30)

        /**
         * Log tag used by every logOnEach call in this class.
         */
        private const val TAG = "sns-subs-repo"
    }
}
