/*
 * Bridges the TMG metadata, realtime, video-feature and user APIs to app-level models. Realtime
 * topics are parsed from JSON, battle-created messages are enriched with resolved tags, channel
 * tokens are stored, and each message is paired with the latest product URL before conversion; the
 * resulting shared stream is kept in an LRU cache keyed by topic. One-shot broadcast metadata
 * fetches convert every feature, first writing bingo and subscriptions payloads to local storage,
 * then attach a user level profile from the level catalog. Guest display size comes from a
 * per-broadcast compose source, is clamped to the displays live config allows, and changes only
 * after the server accepts an update.
 */
package io.wondrous.sns.data

import android.text.TextUtils
import androidx.collection.LruCache
import com.google.gson.Gson
import com.meetme.broadcast.data.tokens.ChannelTokenManager
import com.meetme.utils.rxjava.now
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.combineLatest
import io.reactivex.rxkotlin.zipWith
import io.wondrous.sns.api.tmg.di.ServerDelayManager
import io.wondrous.sns.api.tmg.guest.TmgGuestSettings
import io.wondrous.sns.api.tmg.metadata.TmgMetadataApi
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsBattleFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsBingoFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsBroadcastFeature
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsSubscriptionsFeature
import io.wondrous.sns.api.tmg.metadata.response.StreamerProfileResponse
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi
import io.wondrous.sns.api.tmg.user.TmgUserApi
import io.wondrous.sns.api.tmg.videofeatures.TmgVideoFeaturesApi
import io.wondrous.sns.data.battles.TagResolver
import io.wondrous.sns.data.common.ComposeSource
import io.wondrous.sns.data.config.SocialsConfig
import io.wondrous.sns.data.exception.UnauthorizedException
import io.wondrous.sns.data.gift.bingo.TmgBingoStorage
import io.wondrous.sns.data.messages.TmgBattleCreatedMessage
import io.wondrous.sns.data.messages.TmgBattleCreatedMessageWithTag
import io.wondrous.sns.data.messages.TmgRealtimeMessage
import io.wondrous.sns.data.messages.TmgUserWarningMessage
import io.wondrous.sns.data.model.SnsLeaderboardItem
import io.wondrous.sns.data.model.SnsUserWarning
import io.wondrous.sns.data.model.StreamerProfileParams
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import io.wondrous.sns.data.model.broadcast.meta.BroadcastMetricsStorage
import io.wondrous.sns.data.model.levels.LevelCatalog
import io.wondrous.sns.data.model.metadata.BroadcastMetadataResponse
import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.model.videofeatures.VideoFeature
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.subscriptions.toEntity
import io.wondrous.sns.data.tmg.converter.TmgConverter
import io.wondrous.sns.economy.ProductUrl
import io.wondrous.sns.tokens.WithChannelToken
import java.net.HttpURLConnection
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException
import sns.data.db.subs.SubsSubscribableEntity
import sns.data.db.subs.SubscriptionsDao
import sns.profile.data.tmg.TmgProfileStorage
import sns.profile.data.tmg.converter.convertPhotos
import sns.profile.data.tmg.converter.convertProfileResponse
import sns.profile.data.tmg.converter.convertToSocialMediaInfo

/**
 * As a singleton, the topic cache and the display-size cache below are shared by every caller in
 * the process.
 */
@Singleton
class TmgMetadataRepository @Inject constructor(
    private val metadataApi: TmgMetadataApi,
    private val realtimeApi: TmgRealtimeApi,
    private val videoFeaturesApi: TmgVideoFeaturesApi,
    private val delayManager: ServerDelayManager,
    private val converter: TmgConverter,
    private val battlesRepository: BattlesRepository,
    private val levelRepository: LevelRepository,
    private val gson: Gson,
    private val broadcastMetricsStorage: BroadcastMetricsStorage,
    private val configRepository: ConfigRepository,
    private val profileRepository: SnsProfileRepository,
    private val profileStorage: TmgProfileStorage,
    private val channelTokenManager: ChannelTokenManager,
    private val subscriptionsDao: SubscriptionsDao,
    private val bingoStorage: TmgBingoStorage,
    private val userApi: TmgUserApi,
    private val giftUrlUseCase: TmgGiftUrlUseCase
) : MetadataRepository {

    /**
     * Holds at most 12 topic streams; once one is evicted, the next request for that topic builds
     * and shares a fresh upstream.
     */
    private val metadataCache = LruCache<String, Flowable<RealtimeMessage>>(12)

    // Per-broadcast guest display sources
    private val displaySizeCache: LruCache<String, ComposeSource<GuestDisplay>> =
        TmgMetadataRepositoryDisplaySizeCache(this)

    /**
     * The save runs only when the Completable is subscribed, not when this method is called.
     */
    private fun cacheBingoFeature(streamerId: String, feature: TmgSnsBingoFeature) =
        Completable.fromAction { bingoStorage.saveBingoGame(feature.payload, streamerId) }

    /**
     * Writes the streamer's subscription settings first, then a subscribable row for the current
     * user and streamer pair, stamped with the current time.
     */
    private fun cacheSubscriptionsFeature(
        currentUserId: String,
        streamerId: String,
        feature: TmgSnsSubscriptionsFeature
    ): Completable = Completable.fromAction {
        val about = feature.payload.about
        val theme = about.settings.toEntity(streamerId)
        val isSubscribable = about.subscribable
        subscriptionsDao.insertOrUpdateSettings(theme)
        subscriptionsDao.subscribableDao
            .insertOrUpdate(
                SubsSubscribableEntity(
                    userId = currentUserId,
                    streamerId = streamerId,
                    subscribable = isSubscribable,
                    updatedAt = now()
                )
            )
    }

    private fun convertBingoFeature(feature: TmgSnsBingoFeature): SnsBroadcastFeature =
        converter.convertBingoFeature(feature)

    /**
     * Passes no resolved tag and the current average server delay in seconds; battle features that
     * need a tag go through the branch in getBroadcastMetadata instead.
     */
    private fun convertFeature(
        feature: TmgSnsBroadcastFeature,
        productUrl: ProductUrl
    ): SnsBroadcastFeature =
        converter.convertFeature(feature, null, delayManager.calculateAverageDeltaInSeconds(), productUrl)

    private fun convertSubscriptionsFeature(feature: TmgSnsSubscriptionsFeature): SnsBroadcastFeature =
        converter.convertSubscriptionsFeature(feature = feature)

    /**
     * A null list stays null rather than becoming empty, so callers can tell a missing leaderboard
     * from an empty one.
     */
    private fun List<StreamerProfileResponse.LeaderboardResult.Leaderboard.LeaderboardItem>?.convertToSns(): List<SnsLeaderboardItem>? =
        this?.map { item ->
            val user = item.user
            SnsLeaderboardItem(
                user = SnsLeaderboardItem.User(
                    userId = user.userId,
                    firstName = user.firstName,
                    lastName = user.lastName,
                    profileImages = user.profileImages.convertPhotos()
                ),
                score = item.score
            )
        }

    /**
     * Only messages that implement WithChannelToken and carry a non-null token are stored, keyed
     * by the token's channel and the message's token type.
     */
    private fun extractTokensFromMessage(message: TmgRealtimeMessage) {
        (message as? WithChannelToken)?.let { withToken ->
            withToken.token
                ?.let { channelTokenManager.putToken(it.channel, withToken.tokenType, it) }
        }
    }

    /**
     * If fetching suggested tags fails, the original message is passed on unchanged, so one failed
     * lookup does not end the realtime stream.
     */
    private fun fetchAdditionalRealTimeData(
        message: TmgRealtimeMessage
    ): Flowable<TmgRealtimeMessage> = when (message) {
        is TmgBattleCreatedMessage ->
            battlesRepository.getSuggestedTags()
                .map<TmgRealtimeMessage> { tags ->
                    TmgBattleCreatedMessageWithTag(
                        originalMessage = message,
                        convertedTag = TagResolver(tags).from(message.tag)
                    )
                }
                .onErrorReturn { message }
                .toFlowable()
        else -> Flowable.just(message)
    }

    // Falls back to the first enabled display, preferring small, then medium, then large
    private fun filterEnabledDisplays(
        desiredDisplay: GuestDisplay,
        enabledDisplays: List<GuestDisplay>
    ): GuestDisplay = when {
        enabledDisplays.contains(desiredDisplay) -> desiredDisplay
        // Example: desired SMALL with enabled [MEDIUM, LARGE] gives MEDIUM; desired LARGE with
        // enabled [SMALL, MEDIUM] gives SMALL; an empty enabled list always gives SMALL.
        !enabledDisplays.contains(GuestDisplay.SMALL) && enabledDisplays.contains(GuestDisplay.MEDIUM) -> GuestDisplay.MEDIUM
        !enabledDisplays.contains(GuestDisplay.SMALL) && enabledDisplays.contains(GuestDisplay.LARGE) -> GuestDisplay.LARGE
        else -> GuestDisplay.SMALL
    }

    private fun generalMetadataFlowable(topic: String): Flowable<RealtimeMessage> {
        // combineLatest emits nothing until the product URL stream has emitted once, and after
        // that a new product URL re-converts the last message. share() keeps a single upstream
        // subscription for all current subscribers and drops it when the last one leaves.
        return metadataCache.get(topic) ?: realtimeApi.events(topic)
            .map { gson.fromJson(it.message, TmgRealtimeMessage::class.java) }
            .flatMap { fetchAdditionalRealTimeData(it) }
            .doOnNext { extractTokensFromMessage(it) }
            .combineLatest(giftUrlUseCase.productUrlFlowable)
            .map { converter.convertRealtimeMessage(it.first, it.second) }
            .share()
            .also { metadataCache.put(topic, it) }
    }

    /**
     * Both an empty response and any error resolve to SMALL, so callers never see an error from
     * this source.
     */
    internal fun getGuestDisplayFromApi(broadcastId: String): Observable<GuestDisplay> =
        metadataApi.getGuestDisplay(broadcastId)
            .map { TmgConverter.convertGuestDisplay(it) }
            .defaultIfEmpty(GuestDisplay.SMALL)
            .onErrorReturnItem(GuestDisplay.SMALL)

    /**
     * A failed save is swallowed, so the feature is still converted and returned.
     */
    private fun handleBingoFeature(streamerId: String, feature: TmgSnsBingoFeature) =
        cacheBingoFeature(streamerId, feature)
            .onErrorComplete()
            .andThen(Single.fromCallable { convertBingoFeature(feature) })

    /**
     * Uses only the first current user id; if that stream errors or is empty, the caching step is
     * skipped and conversion still runs.
     */
    private fun handleSubscriptionsFeature(
        streamerId: String,
        feature: TmgSnsSubscriptionsFeature
    ) = userApi.currentUserId()
        .firstOrError()
        .flatMapCompletable { cacheSubscriptionsFeature(it, streamerId, feature) }
        .onErrorComplete()
        .andThen(Single.fromCallable { convertSubscriptionsFeature(feature) })

    /**
     * Only HTTP 401 is replaced with UnauthorizedException; every other error passes through
     * unchanged.
     */
    private fun mapException(throwable: Throwable): Throwable = when {
        throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> {
            UnauthorizedException(HttpURLConnection.HTTP_UNAUTHORIZED)
        }
        else -> throwable
    }

    /**
     * Battle wins default to 0 when the response has no battle result.
     */
    private fun mapProfileResponseToStreamerProfile(
        response: StreamerProfileResponse,
        levelCatalog: LevelCatalog?,
        socialsConfig: SocialsConfig
    ) = response.broadcasterResult.profile.let { profile ->
        val leaderboardItems = response.leaderboardResult?.leaderboard?.items

        StreamerProfile(
            profile = convertProfileResponse(profile),
            counts = converter.convertSnsCounters(
                counters = profile.counters,
                battleWins = response.battleResult?.battle?.wins ?: 0
            ),
            balance = converter.convertCurrencyOrNull(profile.balance),
            userLevelProfile = converter.convertUserLevelProfileOrNull(profile.level, levelCatalog),
            leaderboardItems = leaderboardItems.convertToSns(),
            socialMedia = profile.socialMediaResponse?.convertToSocialMediaInfo(socialsConfig, false)
        )
    }

    private fun privateMetadataFlowable(topic: String): Flowable<RealtimeMessage> {
        // The "private:" prefix keeps this stream's cache entry apart from a general topic with
        // the same path.
        val cacheTopic = "private:$topic"

        return metadataCache[cacheTopic]
            ?: realtimeApi.authenticatedEvents(topic)
                .map { gson.fromJson(it.message, TmgRealtimeMessage::class.java) }
                .flatMap { fetchAdditionalRealTimeData(it) }
                .doOnNext { extractTokensFromMessage(it) }
                .combineLatest(giftUrlUseCase.productUrlFlowable)
                .map { converter.convertRealtimeMessage(it.first, it.second) }
                .share()
                .also { metadataCache.put(cacheTopic, it) }
    }

    override fun activateFeature(broadcastId: String, @VideoFeature feature: String) =
        videoFeaturesApi.activateFeature(broadcastId, feature)

    override fun broadcastMetadata(broadcastId: String) =
        generalMetadataFlowable("/general/broadcasts/$broadcastId/metadata")

    /**
     * The value returned by the API call is not used here.
     */
    override fun clearBroadcastMetadataCache(broadcastId: String) {
        metadataApi.clearBroadcastMetadataCache(broadcastId)
    }

    override fun deactivateFeature(broadcastId: String, @VideoFeature feature: String) =
        videoFeaturesApi.deactivateFeature(broadcastId, feature)

    /**
     * The metadata request is zipped with the product URL, so both must succeed before any feature
     * is converted.
     */
    override fun getBroadcastMetadata(broadcastId: String): Single<BroadcastMetadataResponse> =
        metadataApi.getBroadcastMetadata(broadcastId)
            .zipWith(giftUrlUseCase.productUrlSingle)
            .onErrorResumeNext { Single.error(mapException(it)) }
            .flatMapObservable { (response, productUrl) ->
                val userId = response.userId
                // flatMapSingle merges the per-feature Singles, so the collected list follows
                // completion order, which can differ from the order in the response.
                Observable.fromIterable(response.features)
                    .flatMapSingle {
                        when {
                            // The response's userId is used as the streamer id for caching. With a
                            // null userId, subscriptions and bingo features fall through to the
                            // generic convertFeature branch.
                            it is TmgSnsSubscriptionsFeature && userId != null -> {
                                handleSubscriptionsFeature(userId, it)
                            }

                            it is TmgSnsBingoFeature && userId != null -> {
                                handleBingoFeature(userId, it)
                            }

                            // Unlike fetchAdditionalRealTimeData, a failure to load suggested tags
                            // here is not caught, so it fails the whole metadata request.
                            it is TmgSnsBattleFeature -> {
                                val tagId = it.battle.tag
                                battlesRepository.getSuggestedTags()
                                    .map { tags ->
                                        converter.convertFeature(
                                            it,
                                            TagResolver(tags).from(tagId),
                                            delayManager.calculateAverageDeltaInSeconds(),
                                            productUrl
                                        )
                                    }
                            }
                            else -> Single.just(convertFeature(it, productUrl))
                        }
                    }
                    .toList()
                    .toObservable()
                    .switchMap { features ->
                        levelRepository.getCatalog()
                            .map { catalog ->
                                val profile = converter.convertUserLevelProfileOrNull(response.level?.result, catalog)
                                // switchMap pairs the collected features with each catalog
                                // emission, and firstOrError below keeps only the first pair.
                                BroadcastMetadataResponse(profile, features)
                            }
                    }
            }
            .firstOrError()

    override fun getBroadcastMetrics(broadcastId: String) =
        broadcastMetricsStorage.getOrCreate(broadcastId)

    /**
     * Recomputes whenever either the desired display or the live config's allowed displays change.
     */
    override fun getGuestDisplay(broadcastId: String): Observable<GuestDisplay> =
        configRepository.liveConfig
            .map { it.guestStreamingConfig.availableDisplays }
            .let { availableDisplays ->
                val currentValue = displaySizeCache[broadcastId]!!.value
                currentValue.switchMap { display ->
                    availableDisplays.map { allowedDisplays ->
                        filterEnabledDisplays(display, allowedDisplays)
                    }
                }
            }

    override fun getStreamerProfile(userId: String, includes: List<String>): Single<StreamerProfile> =
        metadataApi.getStreamerProfile(userId, TextUtils.join(",", includes))
            .doOnSuccess { response ->
                response.broadcasterResult.profile
                    .also {
                        // Relations and the raw profile are stored as a side effect before
                        // conversion, so storage is updated even if a later step fails.
                        profileStorage.saveRelations(it.relations, it.userId)
                        profileStorage.saveProfile(response.broadcasterResult.profile)
                    }
            }
            .zipWith(configRepository.socialsConfig.firstOrError())
            .flatMap { (response, socialsConfig) ->
                if (response.broadcasterResult.profile.level != null) {
                    // first() falls back to a null catalog when the catalog stream is empty, and
                    // keeps only the first item.
                    levelRepository.getCatalog()
                        .map { levelCatalog ->
                            mapProfileResponseToStreamerProfile(response, levelCatalog, socialsConfig)
                        }
                        .first(mapProfileResponseToStreamerProfile(response, null, socialsConfig))
                } else {
                    // Without a level in the profile, the catalog is never requested and the level
                    // profile is left null.
                    Single.just(mapProfileResponseToStreamerProfile(response, null, socialsConfig))
                }
            }

    /**
     * Not cached or shared, so each subscription opens its own realtime stream for the topic.
     */
    override fun moderationMessages(userId: String): Flowable<SnsUserWarning> =
        "/$userId/moderation/messages"
            .let { topic -> realtimeApi.events(topic) }
            .map { gson.fromJson(it.message, TmgUserWarningMessage::class.java) }
            .map { converter.convertUserWarnMessage(it) }

    override fun privateBroadcastMetadata(broadcastId: String) =
        privateMetadataFlowable("/broadcasts/$broadcastId/metadata")

    /**
     * Emits the fetched profile at once, then a merged copy once the profile repository returns a
     * result.
     */
    override fun streamerProfileUpdates(
        userId: String,
        includes: List<String>
    ): Observable<StreamerProfile> =
        getStreamerProfile(userId, includes)
            .flatMapObservable { response: StreamerProfile ->
                profileRepository.getProfile(userId)
                    .map {
                        // Takes the profile from the repository but keeps userBroadcastDetails
                        // from the fetched response; the other StreamerProfile fields stay
                        // unchanged.
                        response.copy(
                            it.copy(userBroadcastDetails = response.userBroadcastDetails)
                        )
                    }
                    .toObservable()
                    .startWith(response)
            }

    override fun updateGuestDisplay(broadcastId: String, display: GuestDisplay): Completable =
        when (display) {
            // The server expects lowercase size names; any display other than MEDIUM or LARGE is
            // sent as "small".
            GuestDisplay.MEDIUM -> TmgGuestSettings("medium")
            GuestDisplay.LARGE -> TmgGuestSettings("large")
            else -> TmgGuestSettings("small")
        }.let {
            videoFeaturesApi.updateGuestSettings(broadcastId, it)
                .doOnComplete {
                    // The local source changes only after the server request completes, so a
                    // failed update leaves getGuestDisplay subscribers on the previous size. The
                    // !! throws if no source is returned for this id.
                    displaySizeCache[broadcastId]!!.update(display)
                }
        }

    /**
     * Goes through the same topic cache as broadcast metadata, so repeated calls for one user
     * share a single stream.
     */
    override fun userMetadata(@TmgUserId userId: String) =
        generalMetadataFlowable("/general/user/$userId")

    override fun viewBroadcast() =
        realtimeApi.presence("broadcast.view")

    /**
     * Requests top fans, counters and broadcast details, which getStreamerProfile joins with
     * commas into a single query value.
     */
    override fun getStreamerProfile(userId: String): Single<StreamerProfile> =
        getStreamerProfile(
            userId,
            listOf(
                StreamerProfileParams.TOP_FANS.value,
                StreamerProfileParams.COUNTERS.value,
                StreamerProfileParams.BROADCAST.value
            )
        )
}
