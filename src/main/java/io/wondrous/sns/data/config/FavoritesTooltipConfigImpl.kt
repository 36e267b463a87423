/*
 * Maps a flat set of favorites-prompt settings onto FavoritesTooltipConfig, mostly by handing
 * constructor values back unchanged. Show durations are fixed numbers rather than settings. Each
 * trigger type (gift, long watch, likes) pairs a chance with a threshold.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.configurations.FavoritesTooltipConfig

data class FavoritesTooltipConfigImpl(
    val enabled: Boolean,
    val probabilityOfShowingOnGift: Int,
    val probabilityOfShowingOnLongWatch: Int,
    val watchDuration: Int,
    val probabilityOfShowingOnLikes: Int,
    val numSentLikesForFavoritePrompt: Int,
    val favPromptPerUserRateLimitInterval: Int,
    val favPromptPerUserRateLimit: Int,
    val favPromptPerStreamRateLimitInterval: Int,
    val favPromptPerStreamRateLimit: Int
) : FavoritesTooltipConfig {

    override fun isPromptEnabled() = enabled

    override fun getGiftChanceTrigger(): Int = probabilityOfShowingOnGift

    /**
     * Always 5 for every instance. It is not an interface override and is not taken from any
     * constructor value.
     */
    fun getGiftShowDuration(): Int = 5

    override fun getWatchingDurationChanceTrigger(): Int = probabilityOfShowingOnLongWatch

    override fun getWatchingDurationLengthTrigger(): Int = watchDuration

    fun getLongWatchingShowDuration(): Int = 5

    override fun getLikesChanceTrigger(): Int = probabilityOfShowingOnLikes

    override fun getLikesCountTrigger(): Int = numSentLikesForFavoritePrompt

    fun getLikesShowDuration(): Int = 5

    /**
     * The interval getter reads the per-user interval field.
     */
    override fun getMaximumPromptsInterval(): Int = favPromptPerUserRateLimitInterval

    override fun getMaximumPrompts(): Int = favPromptPerStreamRateLimit

    /**
     * Per-broadcaster maximum comes from the per-user limit field.
     */
    override fun getMaximumPromptsPerBroadcaster(): Int = favPromptPerUserRateLimit

}
