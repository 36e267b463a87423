/*
 * Provides live-bonus promotion data by reading the live config and calling the promotion API only
 * when the bonus is enabled and named, converting each response into a Promotion. getPromotionInfo
 * answers detailed requests from a valid cache first, otherwise from the network, and also relays
 * promotions pushed by processPromotion through a shared subject. processPromotion joins the
 * promotion, refreshes the cache and notifies that subject, and getPromotionInfo calls it itself
 * when a fetched promotion is PENDING_COMPLETE. Realtime promotion events are parsed from JSON,
 * and live-bonus messages overwrite the cache with a completed promotion.
 */
package io.wondrous.sns.data

import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.api.tmg.onboarding.TmgOnboardingApi
import io.wondrous.sns.api.tmg.promotion.TmgPromotionApi
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApi
import io.wondrous.sns.api.tmg.realtime.TopicEvent
import io.wondrous.sns.data.messages.TmgRealtimeMessage
import io.wondrous.sns.data.model.liveonboarding.OnboardingType
import io.wondrous.sns.data.model.promotion.Promotion
import io.wondrous.sns.data.model.promotion.PromotionStatus
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.tmg.converter.TmgConverter
import io.wondrous.sns.repo.SingleItemCache

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgPromotionRepository @Inject constructor(
    private val tmgConverter: TmgConverter,
    private val promotionApi: TmgPromotionApi,
    private val onboardingApi: TmgOnboardingApi,
    private val realtimeApi: TmgRealtimeApi,
    private val configRepository: ConfigRepository,
    private val gson: Gson,
    cacheFactory: SingleItemCache.Factory
) : PromotionRepository {

    /**
     * Written by detailed getPromotionInfo fetches, by every successful join and by each
     * live-bonus realtime event.
     */
    private val liveBonusCache = SingleItemCache<Promotion>()
    /**
     * Hot subject, so getPromotionInfo subscribers see only joins that happen after they
     * subscribe.
     */
    private val joinPromotionUpdate = PublishSubject.create<Promotion>()

    override fun clearLiveBonusCache() {
        liveBonusCache.clear()
    }

    override fun getPromotionInfo(includeDetails: Boolean): Observable<Promotion> =
        configRepository.liveConfig
            .map { it.liveBonusConfig }
            .filter { it.enabled && it.name != null }
            .flatMapSingle { liveBonusConfig ->
                promotionApi.getPromotionInfo(liveBonusConfig.name!!, includeDetails)
                    .map { tmgConverter.convertPromotion(it) }
                    .flatMap {
                        // A pending promotion is joined at once, so the caller receives the joined
                        // result instead of the pending state.
                        if (it.status == PromotionStatus.PENDING_COMPLETE) {
                            processPromotion()
                        } else {
                            Single.just(it)
                        }
                    }
                    .doOnSuccess {
                        // Summary results are never cached, so a later detailed request is not
                        // answered with a promotion lacking details.
                        if (includeDetails) {
                            liveBonusCache.put(it)
                        }
                    }
            }
            .let {
                // Because concat subscribes lazily and take(1) stops after one item, a valid cache
                // hit with includeDetails true never touches config or network. With
                // includeDetails false, the result is always the first network promotion.
                Observable.just(liveBonusCache)
                    .filter { includeDetails && it.isCacheValid }
                    .map { it.mCached.get()!! }
                    .concatWith(it)
                    .take(1)
            }
            // We can receive a promotion update after calling processPromotion,
            // the cache will always emit the first if the cache is still valid
            .mergeWith(joinPromotionUpdate)
            .replay()
            .refCount()

    /**
     * Takes the first enabled, named bonus from the config, and fails if the config completes
     * without one.
     */
    override fun processPromotion(): Single<Promotion> =
        configRepository.liveConfig
            .map { it.liveBonusConfig }
            .filter { it.enabled && it.name != null }
            .flatMapSingle { liveBonusConfig ->
                promotionApi.joinPromotion(liveBonusConfig.name!!)
                    .map { tmgConverter.convertPromotion(it) }
                    .doOnSuccess {
                        // Updating both keeps the cache and any live getPromotionInfo stream
                        // consistent with the joined promotion.
                        liveBonusCache.put(it)
                        joinPromotionUpdate.onNext(it)
                    }
            }
            .firstOrError()

    override fun onOnboardingShown(type: OnboardingType): Completable {
        // Any other type maps to null and reports nothing, returning an already completed
        // Completable.
        val onboardingCode = when (type) {
            OnboardingType.NUE_LIVE_TAB -> "live_tab"
            OnboardingType.VIEWER_INTERSTITIAL -> "gifting_interstitial"
            OnboardingType.VIEWER_FIRST_GIFT -> "free_gift"
            else -> null
        }

        return onboardingCode?.let { onboardingApi.onboardingShown(it) } ?: Completable.complete()
    }

    override fun getPrivatePromotionEvents(): Flowable<RealtimeMessage> =
        realtimeApi.authenticatedEvents("/promotions")
            .flatMapPromotionsRealtime()

    private fun Flowable<TopicEvent>.flatMapPromotionsRealtime(): Flowable<RealtimeMessage> =
        map { gson.fromJson(it.message, TmgRealtimeMessage::class.java) }
            .filter { it.application == "promotions" }
            .groupBy { it.type }
            .flatMap { groupedEvents ->
                when (groupedEvents.key) {
                    // Each live-bonus message replaces the cache with a completed promotion before
                    // the converted message is emitted. Other message types are consumed but never
                    // emitted.
                    MessageType.PROMOTIONS_LIVE_BONUS -> groupedEvents
                        .map {
                            liveBonusCache.put(Promotion.completedPromotion())
                            tmgConverter.convertPromotionsRealtimeMessage(it)
                        }
                    else -> groupedEvents.ignoreElements().toFlowable<RealtimeMessage>()
                }
            }
            .share()
}
