/*
 * Bundles VIP display and support flags with upsell settings. Every field has a default: booleans
 * false, supportEmail empty, and upsell disabled with zero timings.
 */
package sns.vip.data.configs

data class VipConfig(
    val showProgressInSettings: Boolean = false,

    val showProgressInRechargeMenu: Boolean = false,

    val uiDisabled: Boolean = false,

    val showExpirationInBanner: Boolean = false,

    val showRegularBadgeText: Boolean = false,

    val supportEmailEnabled: Boolean = false,

    val supportEmail: String = "",

    val guestBoxDecorationEnabled: Boolean = false,

    val multiGuestBoxDecorationEnabled: Boolean = false,

    val vipUpsellConfig: VipUpsellConfig = VipUpsellConfig(false, 0L, 0L)
)
