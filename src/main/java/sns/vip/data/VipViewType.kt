package sns.vip.data

import sns.experimental.SnsInternal

/**
 * Distinguishes the recharge, settings and upsell variants of the VIP view.
 */
@SnsInternal
enum class VipViewType {
    RECHARGE, SETTINGS, UPSELL
}
