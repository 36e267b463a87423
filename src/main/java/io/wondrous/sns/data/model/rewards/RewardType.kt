/*
 * Describes a reward type by its API name and category, and keeps the shared category strings plus
 * deprecated references to TmgRewardTypes entries. Its companion also reduces a provider list to
 * one common category. For example, providers typed as mopub video and fyber offerwall give null.
 */
package io.wondrous.sns.data.model.rewards

import sns.rewards.RewardProvider

interface RewardType {

    val apiName: String
    val category: String

    @Deprecated(message = "")
    val name: String

    companion object {

        /**
         * The same strings are repeated as OFFER_TYPE constants in RewardTypeKt.
         */
        const val CATEGORY_VIDEO = "rewardedVideo"
        const val CATEGORY_INLINE_VIDEO_AD = "outstream"
        const val CATEGORY_OFFERWALL = "offerwall"
        const val CATEGORY_SURVEY = "survey"
        const val CATEGORY_GAME = "game"

        @Deprecated(message = "")
        val ADJOE: RewardType = TmgRewardTypes.ADJOE

        @Deprecated(message = "")
        val REWARDEDVIDEO: RewardType = TmgRewardTypes.REWARDEDVIDEO

        @Deprecated(message = "")
        val FYBER: RewardType = TmgRewardTypes.FYBER

        /**
         * The category that all the given providers' types share; null when the list is empty or
         * their categories differ.
         */
        @JvmStatic
        fun getTypeFromRewardedVideoProvider(providers: List<RewardProvider>): String? =
            providers.map { it.getType().category }.distinct().singleOrNull()

    }
}
