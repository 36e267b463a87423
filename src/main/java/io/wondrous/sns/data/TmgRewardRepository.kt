/*
 * Serves the rewards config and forwards reward callbacks to the reward API. Config reads check a
 * five-minute timed cache first and fall back to one shared remote request, which refills the
 * cache when it succeeds. Provider callbacks that fail with HTTP 500 are turned into a
 * reward-specific error.
 */
package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.rewards.TmgRewardApi
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.RewardsConfigV2
import io.wondrous.sns.data.config.internal.EmptyConfigContainer
import io.wondrous.sns.data.config.internal.TmgRewardsConfigV2
import io.wondrous.sns.data.exception.rewards.RewardOfferwallException
import io.wondrous.sns.data.tmg.config.JsonConfigContainer
import io.wondrous.sns.repo.TimedCache
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

@Singleton
class TmgRewardRepository @Inject constructor(private val rewardsApi: TmgRewardApi, // TMG internal reward api.
                                              cacheFactory: TimedCache.Factory
              ) : RewardRepository {

    /** cached config container, kept for five minutes */
    private val configContainerCache: TimedCache<ConfigContainer> = cacheFactory.create(TimeUnit.MINUTES.toMillis(5))

    /**
     * remote rewards config. The request is shared between concurrent subscribers and its result is cached
     */
    private val remoteConfig: Single<ConfigContainer> = rewardsApi.configV2()
        .map<ConfigContainer> { JsonConfigContainer(it.jsonElement, "$") }
        .doOnSuccess { configContainerCache.put(it) }
        .toObservable()
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()
        .firstOrError()

    /**
     * Deferring makes each subscription check the cache when it subscribes, not once at
     * construction, so a fresh cached container skips the network and an expired one falls through
     * to remoteConfig.
     */
    private val config: Single<ConfigContainer> = Single.defer { configContainerCache.asMaybe().switchIfEmpty(remoteConfig) }

    /**
     * Emptying the cache makes the next config read subscribe to remoteConfig again.
     */
    override fun clear() {
        configContainerCache.clear()
    }

    /**
     * Any failure, including network or parsing errors, yields a config backed by an
     * EmptyConfigContainer, so subscribers never receive an error from this Single.
     */
    override fun getConfigV2(): Single<RewardsConfigV2> = config.map<RewardsConfigV2> { TmgRewardsConfigV2(it) }
        .onErrorReturn { TmgRewardsConfigV2(EmptyConfigContainer()) }

    override fun mopubRewardedVideoChatGiftClientCallback(
        rewardId: String, // reward id
        recipientUserId: String, // reward recipient user id
        giftProductId: String // gift product id
    ): Completable {
        return rewardsApi.mopubClientChatRewardCallbackInternal(
            rewardId,
            TmgRewardApi.ChatCallbackBodyParams(recipientUserId, giftProductId)
        )
    }

    override fun providerClientCallback(
        placement: String,
        offer: String,
        provider: String,
        uuid: String
    ): Completable {
        return rewardsApi.providerClientCallback(placement, offer, provider, uuid)
            .onErrorResumeNext { providerRewardError(it) }
    }

    /**
     * Only an HttpException with code 500 becomes RewardOfferwallException; a 404 HttpException or
     * an IOException, for example, is passed on unchanged.
     */
    private fun providerRewardError(error: Throwable): Completable {
        return if (error is HttpException
            && error.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            Completable.error(RewardOfferwallException())
        } else {
            Completable.error(error)
        }
    }

}
