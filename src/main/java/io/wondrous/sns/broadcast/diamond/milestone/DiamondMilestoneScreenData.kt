/*
 * Display values for a diamond milestone screen: the amount, the profile name and photo, and badge
 * details, all nullable except the milestone.
 */
package io.wondrous.sns.broadcast.diamond.milestone

import io.wondrous.sns.data.model.SnsBadgeTier

data class DiamondMilestoneScreenData(
    val milestone: Long,
    val profileDisplayName: String?,
    val profilePhotoUrl: String?,
    val isTopSteamer: Boolean?,
    val badgeTier: SnsBadgeTier?,
    val subscriberBadge: String?,
    val isBouncer: Boolean?
)
