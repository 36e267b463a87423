/*
 * Parcelable VIP badge preferences; every field defaults to off or TIER_NONE, so a no-argument
 * instance enables nothing.
 */
package sns.vip.data

import android.os.Parcelable

import io.wondrous.sns.data.model.SnsBadgeTier

import kotlinx.parcelize.Parcelize

import sns.experimental.SnsInternal

@SnsInternal
@Parcelize
data class SnsVipBadgeSettings(
    val entranceNotificationEnabled: Boolean = false,
    val badgeEnabled: Boolean = false,
    val badgeTier: SnsBadgeTier = SnsBadgeTier.TIER_NONE
) : Parcelable
