/*
 * One dialog entry: a group's displayed level id and badge image URL.
 */
package io.wondrous.sns.levels.info.viewer

data class ViewerLevelsGroupsInfo(
    val levelId: String,
    val levelBadgeUrl: String
)
