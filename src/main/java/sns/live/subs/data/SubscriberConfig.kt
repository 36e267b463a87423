/*
 * Feature flags for where subscriber placements and badges appear: three placements default to on,
 * the battles cooldown placement defaults to off, and the remaining flags must be passed in.
 */
package sns.live.subs.data

data class SubscriberConfig(
    val joinNotificationDecorationEnabled: Boolean,
    val viewerProfilePlacementEnabled: Boolean,
    val inStreamPlacementEnabled: Boolean = true,
    val streamerProfilePlacementEnabled: Boolean = true,
    val endStreamPlacementEnabled: Boolean = true,
    val badgeInStreamEnabled: Boolean,
    val battlesCooldownPlacementEnabled: Boolean = false
)
