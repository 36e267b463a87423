/*
 * Carries whether the VIP entrance and badge settings are enabled.
 */
package sns.vip.data.events

import sns.experimental.SnsInternal

@SnsInternal
data class VipSettingsEvent(
    val entranceEnabled: Boolean,
    val badgeEnabled: Boolean
)
