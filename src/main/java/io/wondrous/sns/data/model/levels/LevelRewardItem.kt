/*
 * Holds one named reward, with an optional image URL and whether it is still locked.
 */
package io.wondrous.sns.data.model.levels

data class LevelRewardItem(
    val name: String,
    val imageUrl: String?,
    val isLocked: Boolean
)
