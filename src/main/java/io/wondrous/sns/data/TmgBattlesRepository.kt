/*
 * Wraps the remote battles API as the app's battles data source, turning its responses into app
 * models and HTTP failures into battle-specific exceptions. Tag lists and streak definitions are
 * held in timed caches, and `cacheTags` refreshes both tag caches together. Battle lookups zip the
 * API call with the suggested tags and the gift product URL so the converter can resolve each
 * battle's tag. Votes update the local economy and tracking as a side effect. End-of-battle
 * animations are built by starting from the configured winner scene and passing the map through
 * the milestone, streak-buster and snipe steps in that fixed order.
 */
package io.wondrous.sns.data

import androidx.annotation.VisibleForTesting
import com.google.gson.JsonParser
import com.meetme.broadcast.data.tokens.ActiveChannelToken
import com.meetme.broadcast.data.tokens.ChannelTokenManager
import com.meetme.broadcast.data.tokens.TokenType
import com.meetme.util.Strings
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.battles.TmgBattlesApi
import io.wondrous.sns.api.tmg.battles.model.TmgBattleStreakDefinitionsResponse
import io.wondrous.sns.api.tmg.battles.response.TagsResponse
import io.wondrous.sns.api.tmg.battles.response.TmgBattleTopFansResponse
import io.wondrous.sns.api.tmg.di.ServerDelayManager
import io.wondrous.sns.api.tmg.profile.model.TmgProfile
import io.wondrous.sns.data.battles.TagResolver
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.economy.CurrencyAmount
import io.wondrous.sns.data.economy.TmgGiftUrl
import io.wondrous.sns.data.economy.TmgGiftsManager
import io.wondrous.sns.data.events.EventsRepository
import io.wondrous.sns.data.exception.InsufficientBalanceException
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.exception.battles.BattleSkipException
import io.wondrous.sns.data.exception.battles.DuplicateBattleChallengeException
import io.wondrous.sns.data.exception.battles.InvalidBattleChallengeException
import io.wondrous.sns.data.exception.battles.InvalidBattleDuration
import io.wondrous.sns.data.exception.battles.InvalidTagException
import io.wondrous.sns.data.exception.giftorders.GiftInvalidException
import io.wondrous.sns.data.model.BattleAction
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.SnsBattleLeaderboardType
import io.wondrous.sns.data.model.SnsBattleTopFansLeaderboardCollection
import io.wondrous.sns.data.model.SnsLeaderboardPaginatedCollection
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.battles.BattleSkipResponse
import io.wondrous.sns.data.model.battles.BattleStatusMessage
import io.wondrous.sns.data.model.battles.BattleStreakDefinition
import io.wondrous.sns.data.model.battles.BattlesSettings
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.battles.SnsTag
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.tmg.converter.TmgConverter
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.economy.onTransaction
import io.wondrous.sns.repo.TimedCache
import retrofit2.HttpException
import sns.anim.scene.data.BattleEndAnimationMediaProperties
import sns.anim.scene.data.LottieAnimationMedia
import sns.anim.scene.data.SnsAnimationScene
import sns.anim.scene.data.SnsAnimationSceneGroup
import sns.events.tmg.trackSendGift
import sns.live.subs.data.SubscriberBadgeUrl
import sns.option.Option
import sns.option.toOption
import sns.profile.data.tmg.converter.convertProfile
import java.net.HttpURLConnection
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgBattlesRepository @Inject constructor(
    private val battlesApi: TmgBattlesApi,
    cacheFactory: TimedCache.Factory,
    private val converter: TmgConverter,
    private val delayManager: ServerDelayManager,
    private val economy: SnsEconomy,
    private val giftsManager: TmgGiftsManager,
    private val tokenManager: ChannelTokenManager,
    private val eventsRepository: EventsRepository,
    private val configRepository: ConfigRepository,
    private val profileRepository: SnsProfileRepository,
    private val giftUrlUseCase: TmgGiftUrlUseCase,
    private val inventoryRepository: InventoryRepository
) : BattlesRepository {

    /**
     * Suggested and full tag lists expire after CACHE_DURATION. Both are only ever written
     * together, by cacheTags.
     */
    private val suggestedTagsCache = cacheFactory.create<List<SnsTag>>(CACHE_DURATION)
    private val tagsCache = cacheFactory.create<List<SnsTag>>(CACHE_DURATION)
    private val streakDefinitionsCache = cacheFactory.create<List<BattleStreakDefinition>>(CACHE_DURATION)

    /**
     * The shared Single that getSuggestedTags builds on its first call and hands out on every
     * later call.
     */
    private var suggestedCachedTags: Single<List<SnsTag>>? = null

    /**
     * The subscriber badge comes from the first LiveConfig emission seen by each subscriber.
     * parseTopFansResponse uses it to decorate top-fan entries.
     */
    private val subsBadge: Single<Option<SubscriberBadgeUrl>> =
        configRepository.liveConfig
            .map { subsBadge(it) }
            .firstOrError()

    companion object {
        @VisibleForTesting
        internal const val TAG_END_ANIMATION_VALUE_LOSER = "play_on_loser_side"

        @VisibleForTesting
        internal const val KEY_END_ANIMATION_KEY_WINNER = "winner"

        @VisibleForTesting
        internal const val KEY_END_ANIMATION_KEY_MILESTONE = "milestone"

        @VisibleForTesting
        internal const val KEY_END_ANIMATION_KEY_STREAK_BUSTER = "streakBuster"

        @VisibleForTesting
        internal const val KEY_END_ANIMATION_KEY_SNIPE = "snipe"

        private const val BATTLE_SKIP_CURRENCY = "consumable:battle:skip"
        private const val BATTLE_STREAK_SAVER_CURRENCY = "consumable:battle:streak:saver"

        // Used as the only winner scene when the config defines no end-animation scenes at all.
        @VisibleForTesting
        internal val DEFAULT_WINNER_SCENE: SnsAnimationScene =
            SnsAnimationScene(
                SnsAnimationSceneGroup(
                    KEY_END_ANIMATION_KEY_WINNER,
                    1
                ),
                1
            )

        // Ten minutes, that is 600000 ms, for all three caches.
        private val CACHE_DURATION = TimeUnit.MINUTES.toMillis(10)
    }

    override fun createMatchMakingRequest(tag: String, streamClientId: Int): Completable {
        return battlesApi.createMatchMakingRequest(tag, streamClientId)
            .onErrorResumeNext { Completable.error(mapException(it)) }
    }

    override fun cancelMatchMakingRequest(): Completable {
        return battlesApi.cancelMatchMakingRequest()
    }

    override fun createBattle(
        broadcastId: String,
        streamClientId: Int,
        opponentId: String,
        tag: String,
        duration: Int?
    ): Single<String> {
        // The key is created once per call, not per subscription, so re-subscribing to the
        // returned Single sends the same key again. The Single then emits that key after the
        // request completes.
        val idempotencyKey = UUID.randomUUID().toString()
        return battlesApi.createBattle(idempotencyKey, broadcastId, streamClientId, opponentId, tag, duration)
            .andThen(Single.just(idempotencyKey))
            .onErrorResumeNext { Single.error(mapException(it)) }
    }

    override fun cancelBattleChallenge(challengeId: String): Completable =
        battlesApi.cancelBattleChallenge(challengeId)
            .onErrorResumeNext { Completable.error(mapException(it)) }

    override fun takeChallengeAction(
        challengeId: String,
        action: BattleAction,
        broadcastId: String,
        streamClientId: Int
    ): Completable {
        return battlesApi.takeChallengeAction(challengeId, action.apiValue, broadcastId, streamClientId)
            .onErrorResumeNext { Completable.error(mapException(it)) }
    }

    override fun reportBattleStreamer(battleId: String, userId: String): Completable {
        return battlesApi.reportBattleStreamer(battleId, userId)
    }

    override fun getBattleTopFansList(
        broadcastId: String,
        battleId: String,
        limit: Int?,
        cursor: String?
    ): Single<SnsBattleTopFansLeaderboardCollection> {
        return Single.zip(
            battlesApi.getBattleTopFans(broadcastId, battleId, cursor, limit),
            subsBadge,
            BiFunction(this::parseTopFansResponse)
        )
    }

    override fun getOpponents(type: String?, searchQuery: String?): Single<List<SnsUserDetails>> {
        // Each opponent's TmgProfile is converted with the profile converter, and failures are
        // mapped the same way as other battle calls.
        return battlesApi.getOpponents(type, searchQuery)
            .map<List<SnsUserDetails>> { response -> response.opponents.map(TmgProfile::convertProfile) }
            .onErrorResumeNext { Single.error(mapException(it)) }
    }

    override fun getSuggestedTags(): Single<List<SnsTag>> {
        // Builds the stream lazily on the first call. publish().refCount() lets concurrent
        // subscribers share one upstream subscription, so they get one tag request rather than one
        // each.
        if (suggestedCachedTags == null) {
            // A cached suggested list is used if present. Otherwise the tags are fetched,
            // cacheTags splits them, and the suggested subset is read back from its cache.
            suggestedCachedTags = suggestedTagsCache.asMaybe()
                .switchIfEmpty(
                    battlesApi.getTags()
                        .onErrorResumeNext { Single.error(mapException(it)) }
                        .map { response ->
                            cacheTags(converter.convertTagsResponse(response))
                            suggestedTagsCache.get() // filtering is done over there.
                        }
                )
                .toObservable()
                .publish()
                .refCount()
                .firstOrError()
        }
        return suggestedCachedTags!!
    }

    override fun getTrendingTags(): Single<List<SnsTag>> {
        // The cache is used only when it is both valid and non-empty. An empty cached list still
        // triggers a network fetch.
        return if (tagsCache.isCacheValid && !tagsCache.get().isNullOrEmpty()) {
            Single.just(tagsCache.get())
        } else {
            // Converting also refreshes both caches, so a trending fetch updates the suggested
            // list too.
            fun convertedTagsAndCache(response: TagsResponse) = converter.convertTagsResponse(response).apply(::cacheTags)
            battlesApi.getTags()
                .onErrorResumeNext { Single.error(mapException(it)) }
                .map { convertedTagsAndCache(it); tagsCache.get() }
        }
    }

    /**
     * Both caches are cleared before writing, so neither can keep entries from an older response.
     */
    private fun cacheTags(collection: List<SnsTag>) {
        suggestedTagsCache.clear()
        tagsCache.clear()
        // Only tags whose suggested flag is exactly true go into the suggested cache; false and
        // null are dropped. Each kept tag is rebuilt field by field as a new SnsTag.
        suggestedTagsCache.put(collection
            .mapNotNull { snsTag ->
                if (snsTag.suggested == true)
                    SnsTag(
                        snsTag.name,
                        snsTag.displayName,
                        snsTag.score,
                        snsTag.suggested,
                        snsTag.authorized,
                        snsTag.allowedFeatures
                    )
                else null
            })
        tagsCache.put(collection)
    }

    override fun getActivesBattles(
        cursor: String,
        vararg tags: String
    ): Flowable<ScoredCollection<SnsBattle>> {
        // Non-empty tags joined with commas
        val tagsValue: String = if (tags.isNotEmpty()) {
            // Example: tags ("pk", "", "music") gives "pk,music". Empty entries are skipped, and
            // the first flag stops a leading comma.
            var first = true
            buildString {
                tags.forEach { tag ->
                    if (!Strings.isEmpty(tag.toString())) {
                        if (first) {
                            first = false
                        } else {
                            append(",")
                        }
                        append(tag)
                    }
                }
            }
        } else {
            ""
        }
        // The tag list and the active-battles request are subscribed on the io scheduler, so zip
        // can run them in parallel.
        val supportedTagsSingle: Single<List<SnsTag>> = getSuggestedTags().subscribeOn(Schedulers.io())
        val activeBattlesResponse = battlesApi.getActiveBattles(cursor, tagsValue).subscribeOn(Schedulers.io())
        val giftUrlSingle: Single<TmgGiftUrl> = giftUrlUseCase.productUrlSingle
        // The zip emits only once all three sources succeed, and any error fails the whole result.
        // The suggested tags become a TagResolver for the converter.
        return Single.zip(
            supportedTagsSingle,
            activeBattlesResponse,
            giftUrlSingle,
            Function3 { t1, t2, t3 ->
                converter.convertBattleSearchResponseToCollection(
                    t2,
                    TagResolver(t1),
                    t3
                )
            })
            .toFlowable()
    }

    override fun getBattleLeaderboard(
        type: SnsBattleLeaderboardType, period: String, cursor: String?,
        limit: Int?
    ): Single<SnsLeaderboardPaginatedCollection> {
        // Entries and the optional current-user row are converted without a subscriber badge. A
        // missing currentUser stays null.
        return battlesApi.getBattleLeaderboard(type.apiValue, period, cursor, limit).map { response ->
            val viewers = response.items.map { converter.convertLeaderboardItem(it, null) }
            val maybeCurrentUser = response.currentUser?.let { converter.convertLeaderboardItem(it, null) }

            SnsLeaderboardPaginatedCollection(
                viewers,
                response.nextCursor,
                maybeCurrentUser
            )
        }
    }

    override fun getBattleStreakDefinitions(): Single<List<BattleStreakDefinition>> {
        // defer checks cache validity at subscription time rather than when this method is called.
        // A Single kept and re-subscribed later can therefore still refetch.
        return Single.defer {
            if (streakDefinitionsCache.isCacheValid) {
                Single.just(streakDefinitionsCache.get())
            } else {
                remoteStreakDefinitions()
            }
        }
    }

    override fun voteForBattler(
        battleId: String,
        productId: String,
        battlerId: String,
        purchaseValue: CurrencyAmount,
        trackingInfo: ProductTrackingInfo?
    ): Completable {
        // The same id is sent to the API and to send-gift tracking, which links the analytics
        // event to the purchase.
        val transactionId = UUID.randomUUID().toString()
        return battlesApi.voteForBattler(
            battleId,
            transactionId,
            productId,
            battlerId
        ).doOnSubscribe {
            // Tracking runs on subscribe, before the API responds, so it is recorded even if the
            // vote later fails.
            eventsRepository.trackSendGift(transactionId, trackingInfo)
        }.doOnSuccess { response ->
            economy.onTransaction(
                converter.convertCurrencies(response.balances) ?: emptyList(),
                -purchaseValue.amount.toLong(),
                purchaseValue.currencyCode
            )
        }.ignoreElement()
            .onErrorResumeNext { error ->
                val failure = converter.convertApiExceptions(error, battlerId)
                // These two failures suggest the local gift catalog is stale, so the battles
                // catalog is invalidated before the error is passed on.
                if (failure is GiftInvalidException || failure is InsufficientBalanceException) {
                    giftsManager.invalidateGiftCatalog(GiftSource.BATTLES)
                }
                Completable.error(failure)
            }
    }

    /**
     * Re-emits only when the skip quantity changes, not on every inventory update.
     */
    override fun getSkipBalance(): Observable<Int> =
        inventoryRepository.getUserInventory()
            .map { it.getQuantity(BATTLE_SKIP_CURRENCY) }
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()

    /**
     * The skip response is converted to the app model, and errors go through skip-specific mapping
     * rather than mapException.
     */
    override fun skipBattle(battleId: String, battleSkipProductId: String?): Single<BattleSkipResponse> =
        battlesApi.skipBattle(battleId, battleSkipProductId)
            .map { converter.convertBattleSkip(it) }
            .onErrorResumeNext { Single.error(mapSkipException(it)) }

    override fun setBattleChallengerStreamClientId(battleId: String, streamClientId: String): Completable {
        // Any response value is discarded, and only the side effect of storing the token is kept.
        return Completable.fromSingle(battlesApi.setBattleChallengerStreamClientId(battleId, streamClientId)
            .doOnSuccess {
                val token = it.token
                val channel = it.channel
                val expiration = it.expiration
                // A token is stored only if channel, token and a positive expiration are all
                // present. Otherwise the call still completes and nothing is stored.
                if (channel != null && token != null && expiration != null && expiration > 0) {
                    val calendar = Calendar.getInstance()
                    // The expiration is treated as epoch milliseconds when turned into a Date.
                    calendar.time = Date(expiration.toLong())
                    val activeChannelToken = ActiveChannelToken(channel, token, calendar)
                    // Stored as a broadcaster token for the returned channel.
                    tokenManager.putToken(channel, TokenType.BROADCASTER, activeChannelToken)
                }
            })
    }

    override fun getStreakSaverBalance(): Observable<Int> =
        inventoryRepository.getUserInventory()
            .map { it.getQuantity(BATTLE_STREAK_SAVER_CURRENCY) }
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()

    /**
     * The battle, suggested tags and gift URL are fetched together. The battle's own tag is
     * resolved against the suggested list, and the average server delay is passed to the
     * converter.
     */
    override fun getBattleForBroadcast(
        broadcastId: String
    ): Single<SnsBattle> =
        Single.zip(
            battlesApi.getBattleForBroadcast(broadcastId)
                .subscribeOn(Schedulers.io()),
            getSuggestedTags().subscribeOn(Schedulers.io()),
            giftUrlUseCase.productUrlSingle,
            Function3 { t1, t2, t3 ->
                converter
                    .convertBattle(
                        t1,
                        TagResolver(t2).from(t1.tag),
                        delayManager.calculateAverageDeltaInSeconds(),
                        t3
                    )
            }
        )

    override fun setUserSetting(setting: String, value: Boolean): Completable =
        battlesApi.setUserSetting(setting, value)

    override fun getUserSettings(userId: String?): Single<BattlesSettings> =
        battlesApi.getUserSettings(userId ?: "")
            .map { BattlesSettings(it.acceptingChallenges, it.mergeBattleChat) }
            .onErrorResumeNext { Single.error(mapException(it)) }

    override fun acceptRematch(battleId: String): Completable = battlesApi.acceptRematch(battleId)

    override fun declineRematch(battleId: String): Completable = battlesApi.declineRematch(battleId)

    override fun cancelAllBattleChallenges(): Completable = battlesApi.cancelAllChallenges()

    override fun getBattleEndAnimationScenes(
        status: BattleStatusMessage.Winner
    ): Single<Map<String, SnsAnimationScene>> =
        configRepository.battlesConfig
            .firstOrError()
            .flatMap { config -> getBattleEndAnimationScenesInternal(status, config) }

    private fun getBattleEndAnimationScenesInternal(
        status: BattleStatusMessage.Winner,
        config: BattlesConfig
    ): Single<Map<String, SnsAnimationScene>> {
        // The scenes defined in config serve as templates, keyed by winner, milestone,
        // streakBuster and snipe.
        val endAnimationBaseScenes: Map<String, SnsAnimationScene> = config.endAnimations.scenes
        // A LinkedHashMap keeps insertion order, and toMutableMap later preserves it. The winner
        // entry therefore comes first, followed by any milestone, streak-buster and snipe entries.
        val winnerScenes: Map<String, SnsAnimationScene> = LinkedHashMap<String, SnsAnimationScene>()
            .also { scenes ->
                setWinnerAnimationScene(scenes, endAnimationBaseScenes)
            }
        val scenesSingle: Single<Map<String, SnsAnimationScene>> = Single.just(winnerScenes)

        // Each step flatMaps on the previous map, so the three steps run one after another and
        // each sees the earlier additions. The final toMap returns a read-only copy.
        return scenesSingle
            .let { addMilestoneSceneIfNeeded(it, endAnimationBaseScenes, config, status) }
            .let { addStreakBusterSceneIfNeeded(it, endAnimationBaseScenes, config, status) }
            .let { addSnipeSceneIfNeeded(it, endAnimationBaseScenes, config, status) }
            .map { it.toMap() }
    }

    private fun setWinnerAnimationScene(
        scenes: MutableMap<String, SnsAnimationScene>,
        winnerScenes: Map<String, SnsAnimationScene>
    ) {
        // Example: with no configured scenes the default winner scene is used. If scenes exist but
        // none is keyed winner, the map gets no winner entry.
        if (winnerScenes.isEmpty()) {
            scenes[KEY_END_ANIMATION_KEY_WINNER] = DEFAULT_WINNER_SCENE
        }
        winnerScenes[KEY_END_ANIMATION_KEY_WINNER]?.let {
            scenes[KEY_END_ANIMATION_KEY_WINNER] = it
        }
    }

    private fun addMilestoneSceneIfNeeded(
        scenesSingle: Single<Map<String, SnsAnimationScene>>,
        winnerScenes: Map<String, SnsAnimationScene>,
        config: BattlesConfig,
        status: BattleStatusMessage.Winner
    ): Single<Map<String, SnsAnimationScene>> =
        scenesSingle.flatMap { scenes ->
            val milestoneScene = winnerScenes[KEY_END_ANIMATION_KEY_MILESTONE]
            val isStreaksEnabled = config.streaks.isEnabled
            val assetBaseUrl = config.assetBaseUrl
            val streakInfo = status.meta.streak
            // All of these must hold: a milestone template, streaks enabled, an asset base URL,
            // streak info present, and a milestone reached.
            if (milestoneScene != null && isStreaksEnabled && assetBaseUrl != null && streakInfo != null && streakInfo.milestoneReached) {
                getBattleStreakDefinitions()
                    .map { definitions ->
                        val streakDefinition = definitions.find { it.number == streakInfo.count }
                        if (streakDefinition != null) {
                            val assetFullUrl = "$assetBaseUrl/${streakDefinition.animation}"
                            val milestoneMedia = LottieAnimationMedia.fromUrl(assetFullUrl)
                            val updatesScene = milestoneScene.copy().apply {
                                addAnimation(milestoneMedia)
                            }
                            // toMutableMap makes a new map, so the map received from the previous
                            // step is not modified.
                            scenes.toMutableMap().apply {
                                put(KEY_END_ANIMATION_KEY_MILESTONE, updatesScene)
                            }
                        } else {
                            scenes
                        }
                    }
            } else Single.just(scenes)
        }

    private fun addStreakBusterSceneIfNeeded(
        scenesSingle: Single<Map<String, SnsAnimationScene>>,
        winnerScenes: Map<String, SnsAnimationScene>,
        config: BattlesConfig,
        status: BattleStatusMessage.Winner
    ): Single<Map<String, SnsAnimationScene>> =
        scenesSingle.flatMap { scenes ->
            val streakBusterScene = winnerScenes[KEY_END_ANIMATION_KEY_STREAK_BUSTER]
            val isStreaksEnabled = config.streaks.isEnabled
            val assetBaseUrl = config.assetBaseUrl
            val streakInfo = status.meta.streak
            val busterUserId = streakInfo?.busterUserId
            // This step needs a buster user id in addition to the streak conditions. It does not
            // check milestoneReached.
            if (streakBusterScene != null && isStreaksEnabled && assetBaseUrl != null && streakInfo != null && busterUserId != null) {
                // Only the first emission of the buster's profile is used, and an error there
                // fails the whole scene map.
                profileRepository.getProfile(busterUserId)
                    .firstOrError()
                    .map { busterProfile ->
                        val userName = busterProfile.fullName
                        val userImage = busterProfile.profilePicSquare

                        // Without both a full name and a square picture, the buster scene is left
                        // out rather than shown half filled.
                        if (userName == null || userImage == null) {
                            scenes
                        } else {
                            val fullAssetUrl =
                                "$assetBaseUrl/streaks/streak_buster_overlay.json"
                            // The buster's picture and name are attached to the overlay animation
                            // only, not to the badge.
                            val mediaProperties =
                                BattleEndAnimationMediaProperties(
                                    userImage,
                                    userName
                                )
                            val streakBusterMedia =
                                LottieAnimationMedia.fromUrl(fullAssetUrl)
                                    .apply { properties = mediaProperties }

                            val fullBadgeUrl =
                                "$assetBaseUrl/streaks/streak_buster_badge.json"
                            val streakBusterMediaBadge =
                                LottieAnimationMedia.fromUrl(fullBadgeUrl)

                            // The scene gets two animations, the overlay first and then the badge.
                            val updatesScene = streakBusterScene.copy().apply {
                                addAnimation(streakBusterMedia)
                                addAnimation(streakBusterMediaBadge)
                            }
                            scenes.toMutableMap().apply { put(KEY_END_ANIMATION_KEY_STREAK_BUSTER, updatesScene) }
                        }
                    }
            } else Single.just(scenes)
        }

    private fun addSnipeSceneIfNeeded(
        scenesSingle: Single<Map<String, SnsAnimationScene>>,
        winnerScenes: Map<String, SnsAnimationScene>,
        config: BattlesConfig,
        status: BattleStatusMessage.Winner
    ): Single<Map<String, SnsAnimationScene>> =
        scenesSingle.flatMap { scenes ->
            val snipeScene = winnerScenes[KEY_END_ANIMATION_KEY_SNIPE]
            val assetBaseUrl = config.assetBaseUrl
            val snipeInfo = status.meta.snipe
            val gifterUserId = snipeInfo?.gifterUserId

            // Unlike the streak steps, the snipe step does not check whether streaks are enabled.
            if (snipeScene != null && assetBaseUrl != null && snipeInfo != null && gifterUserId != null) {
                profileRepository.getProfile(gifterUserId)
                    .firstOrError()
                    .map { sniperProfile ->
                        val userName = sniperProfile.fullName
                        val userImage = sniperProfile.profilePicSquare

                        // The same rule as the buster step applies: a missing name or picture
                        // leaves the snipe scene out.
                        if (userName == null || userImage == null) {
                            scenes
                        } else {
                            val fullAssetUrl = "$assetBaseUrl/snipes/snipe_overlay.json"
                            val mediaProperties =
                                BattleEndAnimationMediaProperties(
                                    userImage,
                                    userName
                                )
                            val snipeMedia = LottieAnimationMedia
                                .fromUrl(fullAssetUrl)
                                .apply { properties = mediaProperties }

                            // A single overlay animation carries the sniper's picture and name.
                            val updatesScene = snipeScene.copy().apply { addAnimation(snipeMedia) }
                            scenes.toMutableMap().apply { put(KEY_END_ANIMATION_KEY_SNIPE, updatesScene) }
                        }
                    }
            } else Single.just(scenes)
        }

    private fun remoteStreakDefinitions(): Single<List<BattleStreakDefinition>> =
        apiStreakDefinitions()
            .map(converter::convertBattlesStreakDefinitions)
            .doOnSuccess { streakDefinitionsCache.put(it) }

    private fun apiStreakDefinitions(): Single<TmgBattleStreakDefinitionsResponse> =
        battlesApi.getStreakDefinitions()

    private fun parseTopFansResponse(
        result: TmgBattleTopFansResponse,
        subsBadgeUrl: Option<SubscriberBadgeUrl>
    ): SnsBattleTopFansLeaderboardCollection =
        SnsBattleTopFansLeaderboardCollection(
            result.userId,
            result.amount,
            SnsLeaderboardPaginatedCollection(
                result.items.map { converter.convertLeaderboardItem(it, subsBadgeUrl.orNull()) },
                result.nextCursor
            )
        )

    /**
     * Non-HTTP errors pass through unchanged.
     */
    private fun mapException(throwable: Throwable): Throwable = when {
        throwable is HttpException -> mapHttpException(throwable)
        else -> throwable
    }

    private fun mapHttpException(httpException: HttpException): Throwable = with(httpException) {
        when (code()) {
            HttpURLConnection.HTTP_BAD_REQUEST -> InvalidBattleChallengeException()
            // A 401 is treated as a bad tag, so both tag caches are cleared and the next tag
            // request goes to the network.
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                suggestedTagsCache.clear()
                tagsCache.clear()
                InvalidTagException()
            }
            HttpURLConnection.HTTP_CONFLICT -> DuplicateBattleChallengeException()
            // HttpURLConnection has no constant for 422, so the status number is written directly.
            422 -> InvalidBattleDuration()
            // A 503 becomes a maintenance error. Unlisted status codes are rethrown as the
            // original HttpException.
            HttpURLConnection.HTTP_UNAVAILABLE -> TemporarilyUnavailableException("Battles is in maintenance")
            else -> this
        }
    }

    private fun mapSkipException(throwable: Throwable): Throwable = when {
        throwable !is HttpException -> throwable
        // A 429 whose error body is a JSON object with maxSkips becomes BattleSkipException. For
        // example, {"maxSkips":3} gives BattleSkipException(3).
        throwable.code() == 429 -> {
            try {
                // errorBody().string() is read at most once here, so the body is parsed from this
                // single read.
                throwable.response()?.errorBody()?.string().let { errorBody ->
                    if (!errorBody.isNullOrEmpty()) {
                        val jsonRes = JsonParser.parseString(errorBody).asJsonObject
                        if (jsonRes.has("maxSkips")) {
                            val maxSkips = jsonRes["maxSkips"].asInt
                            BattleSkipException(maxSkips)
                        } else throwable
                    } else throwable
                }
            } catch (ex: Exception) {
                // An empty or unparsable body, or a non-integer maxSkips, falls back to the
                // original 429 exception.
                throwable
            }
        }
        // On the skip path, a 500 is reported as insufficient balance, carrying the HTTP status
        // message.
        throwable.code() == HttpURLConnection.HTTP_INTERNAL_ERROR -> InsufficientBalanceException(throwable.message())
        else -> throwable
    }

    /**
     * The badge is offered only when subscriptions are enabled and the in-stream badge setting is
     * on. Otherwise the result is None.
     */
    private fun subsBadge(config: LiveConfig): Option<SubscriberBadgeUrl> =
        if (config.streamerSubscriptionConfig.enabled &&
            config.streamerSubscriptionConfig.subscriberConfig.badgeInStreamEnabled) {
            config.streamerSubscriptionConfig.badgeUrl.toOption()
        } else {
            Option.None
        }
}
