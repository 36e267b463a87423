/*
 * Fixed reward types, each pairing an API name with a category constant from RewardType.
 */
package io.wondrous.sns.data.model.rewards

import androidx.annotation.RestrictTo

@Deprecated("")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
enum class TmgRewardTypes(
    override val apiName: String,
    override val category: String
) : RewardType {

    /**
     * Matches the provider name "mopub.rewardedVideo" through RewardType.matches.
     */
    REWARDEDVIDEO("mopub", RewardType.CATEGORY_VIDEO),
    FYBER("fyber", RewardType.CATEGORY_OFFERWALL),
    ADJOE("adjoe", RewardType.CATEGORY_GAME)
    ;

    init {
        require(category != null) { "Category must not be null for $apiName: $category" }
    }
}
