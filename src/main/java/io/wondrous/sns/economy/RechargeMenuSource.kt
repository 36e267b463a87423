/*
 * Lists the places a recharge menu can be opened from, as one implementation of
 * IRechargeMenuSource.
 */
package io.wondrous.sns.economy

/**
 * Implementing the interface lets these constants fill RechargePurchaseInfo's nullable source
 * field.
 */
enum class RechargeMenuSource : IRechargeMenuSource {
    LIVE,
    BATTLES,
    CHAT,
    REACTION,
    VIDEO_CALL,
    UNKNOWN,
    POLLS,
    DIAMONDS_MODAL,
    DEEP_LINK,
    HOST_APP,
    PAYMENT_OFFER_SIRM,
    PAYMENT_OFFER_MODAL,
    MATCH_BOOST,
    VIDEO_AD,
    GUEST,
    MULTI_GUEST,
    BATTLES_COOLDOWN,
    NEXT_DATE,
    NEXT_GUEST,
    PROFILE,
    GUEST_GIFTING,
    MULTI_GUEST_GIFTING,
    NEXT_DATE_GUEST_GIFTING,
    NEXT_GUEST_GUEST_GIFTING,
    VIP_UPSELL_MODAL,
    TOOLS_MENU,
    GIFT_BINGO
}
