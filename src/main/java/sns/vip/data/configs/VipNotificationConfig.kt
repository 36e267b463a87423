/*
 * Holds VIP notification settings: an enabled flag, an optional info link and an ordered
 * unlockable list.
 */
package sns.vip.data.configs

data class VipNotificationConfig(
    val enabled: Boolean,
    val vipInfoLink: String?,
    val unlockableOrder: List<VipUnlockable>
)
