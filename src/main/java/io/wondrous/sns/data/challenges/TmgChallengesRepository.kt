/*
 * Supplies challenge data by pairing a challenges catalog from the API with the assets base URL
 * from config, then converting and sharing the result among subscribers. User challenges join that
 * shared catalog with a per-user progress request, and lookups by id search the same catalog.
 * Claiming a prize records each returned reward as an economy transaction. Realtime events on the
 * authenticated "/challenges" topic are parsed from JSON, filtered to the challenges application
 * and grouped by type, and only completion and progress-change messages are converted.
 */
package io.wondrous.sns.data.challenges

import com.google.gson.Gson
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.flowables.GroupedFlowable
import io.wondrous.sns.api.tmg.challenges.TmgChallengesApi
import io.wondrous.sns.api.tmg.challenges.catalog.TmgChallenge
import io.wondrous.sns.api.tmg.challenges.progress.TmgChallengeClaimResponse
import io.wondrous.sns.api.tmg.challenges.progress.TmgChallengesProgressResponse
import io.wondrous.sns.api.tmg.onboarding.TmgOnboardingApi
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi
import io.wondrous.sns.api.tmg.realtime.TopicEvent
import io.wondrous.sns.data.ChallengesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.challenges.catalog.Challenge
import io.wondrous.sns.data.common.getAllChallengesCatalog
import io.wondrous.sns.data.config.ChallengesConfig
import io.wondrous.sns.data.messages.TmgRealtimeMessage
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.tmg.converter.TmgConverter
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.economy.onTransaction
import org.reactivestreams.Publisher
import sns.option.Option
import sns.option.toOption
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgChallengesRepository @Inject constructor(
    private val challengesApi: TmgChallengesApi,
    private val realtimeApi: TmgRealtimeApi,
    private val tmgConverter: TmgConverter,
    configRepo: ConfigRepository,
    private val gson: Gson,
    private val onboardingApi: TmgOnboardingApi,
    private val snsEconomy: SnsEconomy
) : ChallengesRepository {

    /**
     * Wrapping in Option lets a null assetsBaseUrl travel through the stream; distinctUntilChanged
     * keeps repeated identical URLs from rebuilding the catalog.
     */
    private val configBaseUrl = configRepo.challengesConfig
        .map(::configBaseUrl)
        .distinctUntilChanged()

    private val apiChallengesCatalog = challengesApi.getAllChallengesCatalog()
        .toObservable()

    /**
     * When the base URL changes, combineLatest re-converts the last fetched catalog.
     * replay().refCount() shares one upstream subscription and replays earlier catalogs to late
     * subscribers while any subscriber remains.
     */
    private val remoteChallengesCatalog =
        Observable.combineLatest(apiChallengesCatalog, configBaseUrl, ::convertCatalog)
            .replay()
            .refCount()

    /**
     * Rewards are granted as a side effect of the map, so a failed claim grants nothing;
     * ignoreElement reduces the result to completion.
     */
    override fun claimPrize(challengeId: String) =
        challengesApi.claimPrize(challengeId)
            .map(::grantRewards)
            .ignoreElement()

    /**
     * A null result from findChallenge makes the Maybe complete empty, so an unknown id emits
     * nothing for that catalog. The lookup repeats on every catalog emission.
     */
    override fun getChallengeById(challengeId: String) =
        remoteChallengesCatalog.flatMapMaybe { catalog -> Maybe.fromCallable<Challenge> { findChallenge(challengeId, catalog) } }

    override fun getPrivateChallengesEvents() =
        realtimeApi.authenticatedEvents("/challenges")
            .let(::flatMapChallengesRealtime)

    /**
     * Each call makes a new progress request. The result re-emits whenever the shared catalog
     * changes.
     */
    override fun getUserChallenges(@TmgUserId tmgUserId: String) =
        Observable.combineLatest(
            remoteChallengesCatalog,
            challengesApi.getChallengesProgress(tmgUserId).toObservable(),
            ::convertUserChallenges
        )

    override fun onOnboardingShown() =
        onboardingApi.onboardingShown("challenges")

    private fun grantRewards(response: TmgChallengeClaimResponse) {
        response.rewards.forEach {
            // The amount is widened to Long, and an empty rewards list records nothing.
            snsEconomy.onTransaction(emptyList(), it.amount.toLong(), it.currency)
        }
    }

    private fun configBaseUrl(config: ChallengesConfig) = config.assetsBaseUrl.toOption()

    /**
     * Parses the raw events as realtime messages, keeps the challenges ones and converts them
     * after grouping by message type.
     */
    private fun flatMapChallengesRealtime(flowable: Flowable<TopicEvent>) =
        flowable.map(::parseRealtimeMessage)
            .filter(::isChallengesMessage)
            .groupBy(::messageType)
            .flatMap(::routeByType, false, Flowable.bufferSize(), Flowable.bufferSize())
            .share()

    private fun parseRealtimeMessage(event: TopicEvent): TmgRealtimeMessage {
        // fromJson throws on malformed JSON, which terminates the shared event stream with an
        // error.
        return gson.fromJson(event.message, TmgRealtimeMessage::class.java)
    }

    private fun isChallengesMessage(message: TmgRealtimeMessage): Boolean {
        return message.application == "challenges"
    }

    private fun messageType(message: TmgRealtimeMessage) = message.type

    /**
     * Converts [MessageType.CHALLENGE_COMPLETED] and [MessageType.CHALLENGES_PROGRESS_CHANGED]
     * messages to challenges realtime messages, ignores the rest.
     */
    private fun routeByType(byType: GroupedFlowable<MessageType, TmgRealtimeMessage>): Publisher<out RealtimeMessage> {
        // Groups of other types are still subscribed through ignoreElements, so groupBy does not
        // hold their items; they contribute nothing downstream.
        return when (byType.key) {
            MessageType.CHALLENGE_COMPLETED, MessageType.CHALLENGES_PROGRESS_CHANGED -> {
                byType.map(::convertRealtime)
            }
            else                                                                     -> byType.ignoreElements().toFlowable<RealtimeMessage>()
        }
    }

    private fun convertRealtime(message: TmgRealtimeMessage) =
        tmgConverter.convertChallengesRealtimeMessage(message)

    private fun findChallenge(challengeId: String, catalog: List<Challenge>) =
        catalog.find { it.id == challengeId }

    private fun convertUserChallenges(
        catalog: List<Challenge>,
        progress: TmgChallengesProgressResponse
    ) = tmgConverter.convertUserChallenges(catalog, progress.items)

    private fun convertCatalog(catalog: List<TmgChallenge>, baseUrl: Option<String>) =
        tmgConverter.convertChallengesCatalog(catalog, baseUrl.orNull())
}
