package com.rensavik.feature.purchases.ui.entitlements

import com.rensavik.feature.purchases.domain.entitlements.EntitlementType

/**
 * Each list holds three title resources in zero, one, many order. Types without an entry, such as
 * PowerBoost, get null from a lookup.
 */
val titles = mapOf(
    EntitlementType.GridBoost to listOf(
        com.rensavik.feature.purchases.R.string.feature_product_profile_boost_title_zero,
        com.rensavik.feature.purchases.R.string.feature_product_profile_boost_title_one,
        com.rensavik.feature.purchases.R.string.feature_product_profile_boost_title_many
    ),
    EntitlementType.BuzzMessage to listOf(
        com.rensavik.feature.purchases.R.string.feature_product_buzz_message_title_zero,
        com.rensavik.feature.purchases.R.string.feature_product_buzz_message_title_one,
        com.rensavik.feature.purchases.R.string.feature_product_buzz_message_title_many,
    )
)

/**
 * Gives each type its purchase and activate labels. The else branch keeps this when exhaustive.
 */
fun EntitlementType.getAction() = when (this) {
    EntitlementType.GridBoost -> EntitlementActionResource(
        purchase = com.rensavik.feature.purchases.R.string.feature_product_profile_boost_action_purchase,
        activate = com.rensavik.feature.purchases.R.string.feature_product_profile_boost_action_activate,
        icon = com.rensavik.commons.R.drawable.ic_purchase_bolt_flat
    )

    // No purchaseDrawableRes is passed here, so BuzzMessage uses the constructor's default.
    EntitlementType.BuzzMessage -> EntitlementActionResource(
        purchase = com.rensavik.feature.purchases.R.string.feature_product_buzz_message_action_purchase,
        activate = com.rensavik.feature.purchases.R.string.feature_product_buzz_message_action_activate,
    )

    EntitlementType.PowerBoost -> EntitlementActionResource(
        purchase = com.rensavik.feature.purchases.R.string.feature_product_power_boost_action_purchase,
        activate = com.rensavik.feature.purchases.R.string.feature_product_power_boost_action_activate,
        icon = com.rensavik.commons.R.drawable.ic_purchase_bolt_gradient
    )

    // Fallback for types without their own action resources
    else -> EntitlementActionResource(
        purchase = com.rensavik.feature.purchases.R.string.feature_product_buzz_message_action_purchase,
        activate = com.rensavik.feature.purchases.R.string.feature_product_profile_boost_action_activate
    )
}
