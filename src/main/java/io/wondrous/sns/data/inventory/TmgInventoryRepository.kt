/*
 * Serves inventory for the signed-in user and for other users by reading through two caches and
 * falling back to the inventory API. The current user id stream routes each request: the user's
 * own id reads the self cache, and any other id reads that user's public cache entry. Forced
 * reloads and inventory-changed realtime messages, received on the "/inventory" topic after each
 * login, refresh the self cache. That refresh stream is kept subscribed for the process lifecycle
 * from init. Batch public lookups combine cached values with one API call for uncached users and
 * write the results back into the cache.
 */
package io.wondrous.sns.data.inventory

import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.emit
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import io.wondrous.sns.api.tmg.inventory.TmgInventoryApi
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi
import io.wondrous.sns.api.tmg.user.TmgUserApi
import io.wondrous.sns.api.tmg.user.UserStatus
import io.wondrous.sns.data.InventoryRepository
import io.wondrous.sns.data.messages.TmgInventoryChangedMessage
import io.wondrous.sns.data.messages.TmgRealtimeMessage
import io.wondrous.sns.data.model.EmptyUserInventory
import io.wondrous.sns.data.model.InventoryEntry
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.UserInventoryData
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.rx.Resource
import io.wondrous.sns.data.rx.toRemoteResource
import io.wondrous.sns.data.tmg.converter.convertInventoryResponse
import io.wondrous.sns.data.tmg.converter.convertPublicInventoryBatch
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class TmgInventoryRepository @Inject constructor(
    private val inventoryApi: TmgInventoryApi,
    private val gson: Gson,
    @Named private val processLifecycle: LifecycleOwner,
    private val publicInventoryCache: TmgInventoryCache,
    private val selfInventoryCache: TmgInventorySelfCache,
    userApi: TmgUserApi,
    private val realtimeApi: TmgRealtimeApi
) : InventoryRepository {

    private val forceReload = PublishSubject.create<Unit>()
    /**
     * Deduplicated current user id, shared through replay().refCount(): all subscribers use one
     * upstream subscription and receive the last id when they join, until the last one
     * unsubscribes.
     */
    private val currentUserId: Observable<String> = userApi.currentUserId()
        .subscribeOn(Schedulers.io())
        .distinctUntilChanged()
        .replay()
        .refCount()

    private val authStatus = userApi.currentUserStatus().subscribeOn(Schedulers.io())
    private val onLogin = authStatus.ofType(UserStatus.LoggedIn::class.java)
    /**
     * Realtime messages from the inventory topic, decoded and shared; only the inventory-changed
     * subtype is consumed below.
     */
    private val inventoryEvent: Observable<TmgRealtimeMessage> = subscribeToTopic(
        "/inventory"
    ).replay().refCount()

    private val inventoryChangedEvent: Observable<TmgInventoryChangedMessage> = inventoryEvent
        .ofType(TmgInventoryChangedMessage::class.java)
        .replay()
        .refCount()

    /**
     * Each forced reload or inventory-changed message calls selfInventoryCache.refresh(); this
     * side effect only runs while something is subscribed, which is why init observes the stream.
     */
    private val onRefresh = Observable.merge(
        forceReload,
        inventoryChangedEvent
    )
        .doOnNext { selfInventoryCache.refresh() }
        .replay()
        .refCount()

    private val userInventory = currentUserId.switchMap { getUserInventory(it, emptySet()) }

    init {
        // keep the refresh stream alive for the process, retrying up to 10 times 5 seconds apart
        var retries = 0
        // The observer does nothing; subscribing tied to processLifecycle is what drives the
        // refresh side effect.
        LiveDataUtils.observe(
            onRefresh
                .retryWhen {
                    it.flatMap {
                        // The retries counter spans the whole process and is never reset: errors
                        // one to nine each resubscribe after 5 seconds, and from the tenth on no
                        // timer fires, so no further resubscription happens.
                        if (++retries < 10) {
                            Observable.timer(5, TimeUnit.SECONDS)
                        } else {
                            Observable.empty<Long>()
                        }
                    }
                }
                .onErrorResumeNext(Function<Throwable, ObservableSource<Any>> {
                    // Any error reaching this point ends the stream quietly instead of reaching
                    // the empty observer.
                    Observable.empty()
                }),
            processLifecycle
        ) {}
    }

    /**
     * Adds a zero-count entry for each requested sku absent from the inventory. For example,
     * entries {A} with requested {A, B} give A plus B with count 0, and an empty sku set keeps the
     * entries unchanged.
     */
    private fun createInventoryEntryForMissingSkus(userInventory: UserInventory, sku: Set<String>): UserInventory {
        val missingSkus = (sku - userInventory.skus)
            .map { InventoryEntry(it, 0, null, null) }
        return UserInventoryData(userInventory.entries().toList() + missingSkus)
    }

    private fun loadInventory(@TmgUserId userId: String, sku: Set<String>): Observable<UserInventory> {
        return inventoryApi.getUserInventory(userId, sku)
            .map { response -> convertInventoryResponse(response.items) }
            .subscribeOn(Schedulers.io())
            .toObservable()
    }

    /**
     * On any API error, every requested id maps to EmptyUserInventory, so a batch load never
     * fails.
     */
    private fun loadPublicInventoriesFromApi(userIds: List<String>): Single<Map<String, UserInventory>> {
        return inventoryApi.getPublicUserInventories(userIds)
            .map { response -> convertPublicInventoryBatch(response.items) }
            .subscribeOn(Schedulers.io())
            .onErrorReturnItem(userIds.associateWith { EmptyUserInventory })
    }

    /**
     * Each LoggedIn status switches to a fresh authenticated subscription for the topic and drops
     * the previous one; each message body is parsed by Gson into TmgRealtimeMessage.
     */
    private fun subscribeToTopic(topic: String): Observable<TmgRealtimeMessage> {
        return onLogin.toFlowable(BackpressureStrategy.LATEST)
            .switchMap { realtimeApi.authenticatedEvents(topic) }
            .subscribeOn(Schedulers.io())
            .map { event -> gson.fromJson(event.message, TmgRealtimeMessage::class.java) }
            .toObservable()
    }

    override fun forceReload() = forceReload.emit()

    override fun getPublicInventories(userIds: List<String>): Observable<Map<String, UserInventory>> {
        // Takes the first emission of each user's cache subject, one user at a time and in order,
        // and builds a map from user id to that subject; a cache that completes empty makes this
        // fail.
        val cachedMap = Observable.fromIterable(userIds)
            .concatMapSingle { userId ->
                publicInventoryCache[userId]
                    .map { userId to it }
                    .firstOrError()
            }
            .toMap({ it.first }, { it.second })
            .toObservable()

        // users without a cached value are loaded from the api, in the requested order
        val apiMap = cachedMap
            .map { userIdToInventory ->
                userIdToInventory
                    .filterValues { cache -> cache.value == null }
                    .keys
                    .toList()
            }
            .map { refresh -> refresh.sortedBy { userIds.indexOf(it) } }
            .flatMapSingle { ids ->
                if (ids.isNotEmpty())
                    // The API is called once per request, and only when at least one user has no
                    // cached value.
                    loadPublicInventoriesFromApi(ids)
                else
                    Single.just(emptyMap<String, UserInventory>())
            }

        // Pushes each API result into its user's cache subject, then reads every subject's current
        // value. For example, with [a, b] where a is cached and b is loaded, the result holds a's
        // cached value and b's fresh one. Ids still without a value get EmptyUserInventory, and
        // any error gives an all-empty map.
        return Observable.combineLatest(
            cachedMap,
            apiMap,
            BiFunction<Map<String, ReplaySubject<UserInventory>>, Map<String, UserInventory>, Map<String, UserInventory>> { cachedValues, apiValues ->
                for (key in apiValues.keys) {
                    cachedValues[key]?.onNext(apiValues[key]!!)
                }
                cachedValues
                    .map { (key, publicInventory) -> key to (publicInventory.value ?: EmptyUserInventory) }
                    .toMap()
            }
        )
            .onErrorReturnItem(
                userIds.associateWith { EmptyUserInventory }
            )
    }

    override fun getPublicInventory(userId: String): Observable<UserInventory> {
        // The !! holds because the batch map has an entry for every requested id; any error still
        // falls back to EmptyUserInventory.
        return getPublicInventories(listOf(userId))
            .map { publicInventories ->
                publicInventories[userId]!!
            }
            .onErrorReturnItem(EmptyUserInventory)
    }

    /**
     * Each subscriber gets its own chain, which restarts whenever the current user id changes.
     */
    override fun getUserInventory(): Observable<UserInventory> = userInventory

    override fun inventoryUpdates(): Observable<Resource<UserInventory>> =
        currentUserId.switchMap { userId ->
            getUserInventory(userId, emptySet())
                .toRemoteResource()
        }

    override fun getUserInventory(
        @TmgUserId userId: String,
        sku: Set<String>
    ): Observable<UserInventory> {
        // Routing is re-evaluated on every change of the current user id.
        return currentUserId.switchMap { currentUserId ->
            if (currentUserId == userId) {
                selfInventoryCache.currentUserInventory()
                    .map { userInventory -> createInventoryEntryForMissingSkus(userInventory, sku) }
            } else {
                publicInventoryCache[userId].switchMap { inventoryCache ->
                    val value = inventoryCache.value
                    // A cached value is used only when it covers all requested skus, so with an
                    // empty sku set any non-null cached value is enough.
                    if (value != null && value.skus.containsAll(sku)) {
                        Observable.just(value)
                    } else {
                        // Loads with the requested skus, pads missing ones, and stores the result
                        // in the cache subject for later readers.
                        loadInventory(userId, sku)
                            .map { userInventory -> createInventoryEntryForMissingSkus(userInventory, sku) }
                            .doOnNext { userInventory -> inventoryCache.onNext(userInventory) }
                    }
                }
            }
        }
    }

}
