package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.data.config.RewardsConfigV2
import io.wondrous.sns.data.model.rewards.RewardType
import io.wondrous.sns.data.model.userids.TmgUserId

/**
 * Only the four-argument providerClientCallback and the chat-gift callback need implementing; the
 * other two callbacks delegate to the four-argument form.
 */
interface RewardRepository {

    fun getConfigV2(): Single<RewardsConfigV2>

    /**
     * Call this when a reward is being given to a user, and it needs to be registered in our backend so it can be
     * attributed to the user. throws rxjava exceptions if we get an error from the server
     *
     * These calls are time sensitive, so need to called as soon as the user receives a reward and needs to be registered
     * in our system.
     *
     * Uses the `defaultPlacement` placement.
     *
     * @param offer V1 provider name
     * @param provider V1 provider Name
     * @param uuid V1 server side provided id that uniquely identifies each reward
     */
    @Deprecated("Use providerClientCallback with a placement.")
    fun providerClientCallback(offer: String, provider: String, uuid: String): Completable {
        // The fixed "defaultPlacement" string goes in as the placement, so old callers land in the
        // same pipeline as new ones.
        return providerClientCallback("defaultPlacement", offer, provider, uuid)
    }

    /**
     * Call this when a reward is being given to a user, and it needs to be registered in our backend so it can be
     * attributed to the user. throws rxjava exceptions if we get an error from the server
     *
     * These calls are time sensitive, so need to called as soon as the user receives a reward and needs to be registered
     * in our system.
     *
     * @param placement placement name from config.
     * @param offer V1 provider name
     * @param provider V1 provider Name
     * @param uuid V1 server side provided id that uniquely identifies each reward
     */
    fun providerClientCallback(placement: String, offer: String, provider: String, uuid: String): Completable

    /**
     * Call this when a reward is being given to a user, and it needs to be registered in our backend so it can be
     * attributed to the user. throws rxjava exceptions if we get an error from the server
     *
     * These calls are time sensitive, so need to called as soon as the user receives a reward and needs to be registered
     * in our system.
     *
     * @param rewardId ID that uniquely identifies a ad result
     * @param adUnitId ID of mopub ad unit
     * @param placementName mopub placement name associated with mopub ad unit
     */
    @Deprecated("Use provider v1 pipeline.")
    fun mopubRewardedVideoClientCallback(rewardId: String, adUnitId: String, placementName: String): Completable {
        // The legacy rewarded-video call is mapped onto the provider pipeline by the enum
        // constant, not by caller input.
        val type = RewardType.REWARDEDVIDEO
        // The argument order matters: placement first, then category as offer, apiName as
        // provider, and rewardId as uuid. All are Strings, so a swap still compiles.
        return providerClientCallback(placementName, type.category, type.apiName, rewardId)
    }

    /**
     * Call this when a reward will immediately be given to a user for a guaranteed activity (ie gifting a gift), it must
     * immediately be sent to the server, so the server can immediately deliver the reward in realtime. throws rxjava
     * exceptions if we get an error from the server
     *
     * These calls are time sensitive, so need to called as soon as the user receives a reward and needs to be registered
     * in our system.
     *
     * @param rewardId ID that uniquely identifies a reward result
     * @param recipientUserId Gift receiver userID
     * @param giftProductId string representing the id of the gift
     */
    @Deprecated("Use provider v1 pipeline.")
    fun mopubRewardedVideoChatGiftClientCallback(
        rewardId: String,
        @TmgUserId recipientUserId: String,
        giftProductId: String
    ): Completable

    fun clear()

}
