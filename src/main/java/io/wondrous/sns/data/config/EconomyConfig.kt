/*
 * Read-only contract for economy flags, currency, purchase and recharge options; implementations
 * decide where the values come from.
 */
package io.wondrous.sns.data.config

interface EconomyConfig {
    val isEnabled: Boolean
    val isFormatProductValueEnabled: Boolean
    val defaultCurrencyCode: String
    val isGiftsEnabled: Boolean
    val isGiftsInChatEnabled: Boolean
    val isFreeGiftsEnabled: Boolean
    val isCashoutEnabled: Boolean
    val purchaseConfig: PurchaseConfig
    val invalidateBalanceOnDisplay: Boolean
    val rechargeScreenHeaderTitle: RechargeScreenHeaderTitle
    val rechargeCustomization: RechargeCustomization
    /**
     * Nullable, unlike the currency code, so readers must handle a missing base URL.
     */
    val paymentProductAssetsBaseUrl: String?
}
