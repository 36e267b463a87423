/*
 * Maps each entitlement type to the string, drawable and color resources its UI needs, and builds
 * a countdown string for a remaining-time display. Title lookups and action resources fall back to
 * defaults for types that have no entry of their own, so callers get a resource id for every type.
 * The countdown composable keeps its own clock state and refreshes it once a second while it stays
 * in composition.
 */
package com.rensavik.feature.purchases.ui.entitlements

import com.rensavik.feature.purchases.domain.entitlements.EntitlementType

/**
 * Three title ids per type, ordered as the _zero, _one and _many suffixes; `displayNameRes` reads
 * index 1. PowerBoost has no entry here, so it falls back to the boost title.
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
 * PowerBoost has its own action strings even though it has no titles entry. BuzzMessage passes no
 * icon, so it takes the default of `EntitlementActionResource`.
 */
fun EntitlementType.getAction() = when (this) {
    EntitlementType.GridBoost -> EntitlementActionResource(
        purchase = com.rensavik.feature.purchases.R.string.feature_product_profile_boost_action_purchase,
        activate = com.rensavik.feature.purchases.R.string.feature_product_profile_boost_action_activate,
        icon = com.rensavik.commons.R.drawable.ic_purchase_bolt_flat
    )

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

/** Tint of the entitlement's header: divider, icon and remaining time. */
val EntitlementType.accentColor: androidx.compose.ui.graphics.Color
    get() = when (this) {
        // Hex values are ARGB with opaque alpha. BuzzMessage has its own tint, and every other
        // type shares the second value.
        EntitlementType.BuzzMessage -> androidx.compose.ui.graphics.Color(0xFF8E44EF)
        else -> androidx.compose.ui.graphics.Color(0xFFF75932)
    }

/** The entitlement's name (the singular title where there is one). */
@get:androidx.annotation.StringRes
val EntitlementType.displayNameRes: Int
    get() = titles[this]?.getOrNull(1) ?: com.rensavik.feature.purchases.R.string.feature_product_profile_boost_title_one

/** The entitlement's icon. */
@get:androidx.annotation.DrawableRes
val EntitlementType.iconRes: Int
    get() = when (this) {
        // Only BuzzMessage has a dedicated icon; any other type, PowerBoost included, shows the
        // black boost drawable, unlike the icons chosen in `getAction`.
        EntitlementType.BuzzMessage -> com.rensavik.feature.purchases.R.drawable.ic_buzz_message
        else -> com.rensavik.feature.purchases.R.drawable.ic_boost_black
    }

/**
 * Time left until [expiresAt] (epoch seconds) as "h:mm:ss", ticking every second; "0:00:00" once
 * it has passed.
 */
@androidx.compose.runtime.Composable
internal fun rememberRemainingTimeText(expiresAt: Int): String {
    // Seeded with the current epoch second, so the first frame already shows a correct value
    // before the effect starts.
    val now = androidx.compose.runtime.remember { androidx.compose.runtime.mutableLongStateOf(System.currentTimeMillis() / 1000) }
    // Keyed on `expiresAt`, so a new deadline restarts the loop. The loop ends only when the
    // coroutine is cancelled at `delay`, which happens on leaving composition.
    androidx.compose.runtime.LaunchedEffect(expiresAt) {
        while (true) {
            now.longValue = System.currentTimeMillis() / 1000
            kotlinx.coroutines.delay(1000)
        }
    }
    // Int minus Long yields a Long. The clamp keeps a passed deadline at zero; for example,
    // `expiresAt` 100 with now at 130 gives 0 instead of -30.
    val left = (expiresAt - now.longValue).coerceAtLeast(0)
    // Hours are not wrapped at 24, so 90061 seconds left gives "25:01:01". `Locale.US` keeps the
    // digits ASCII whatever the device locale.
    return String.format(java.util.Locale.US, "%d:%02d:%02d", left / 3600, (left % 3600) / 60, left % 60)
}
