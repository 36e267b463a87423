package sns.vip.data

import sns.vip.data.configs.VipConfig

import sns.experimental.SnsInternal

/**
 * Distinguishes the recharge, settings and upsell variants of the VIP view.
 */
@SnsInternal
enum class VipViewType {
    RECHARGE, SETTINGS, UPSELL;

    /**
     * Whether the config shows the VIP progress in this variant of the view.
     */
    fun isProgressEnabled(config: VipConfig): Boolean = when (this) {
        RECHARGE -> config.showProgressInRechargeMenu
        SETTINGS -> config.showProgressInSettings
        UPSELL -> config.vipUpsellConfig.enabled
    }
}
