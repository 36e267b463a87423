/*
 * Level definition with display text, group flags, a points threshold, a size-templated image URL
 * and reward lists. Levels sort by pointsRequired alone.
 */
package io.wondrous.sns.data.model.levels

data class Level(
    val id: String,
    val name: String,
    val shortName: String,
    val milestoneText: String,
    val group: LevelGroup,
    val pointsRequired: Long,
    private val imageUrl: String? = null,
    val levelUpAnimationUrl: String? = null,
    val badgeJsonUrl: String? = null,
    val rewardsLocked: List<LevelRewardItem> = emptyList(),
    val rewardsUnlocked: List<LevelRewardItem> = emptyList()
) : Comparable<Level> {

    val isHidden: Boolean = group.isHidden

    val visibleInChat: Boolean = group.displayInChat

    /**
     * Null when imageUrl is null; otherwise every {SIZE_CLASS} is replaced, e.g.
     * ".../{SIZE_CLASS}.png" with "small" gives ".../small.png".
     */
    private fun getImageUrl(size: String) = imageUrl?.replace("{SIZE_CLASS}", size)

    val largeImageUrl: String?
        get() = getImageUrl("large")

    val mediumImageUrl: String?
        get() = getImageUrl("medium")

    val smallImageUrl: String?
        get() = getImageUrl("small")

    /**
     * Inclusive threshold: with pointsRequired 500, 500 points returns rewardsUnlocked and 499
     * returns rewardsLocked.
     */
    fun rewardsForPoints(userPoints: Long) =
        if (userPoints >= pointsRequired) {
            rewardsUnlocked
        } else {
            rewardsLocked
        }

    /**
     * Compares only pointsRequired, so two different levels with equal thresholds compare as 0
     * although equals says they differ.
     */
    override fun compareTo(other: Level) = this.pointsRequired.compareTo(other.pointsRequired)
}
