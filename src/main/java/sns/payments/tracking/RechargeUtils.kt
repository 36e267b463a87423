/*
 * Converts tracking enums and sources into the strings sent with purchase events. A null result
 * marks a source that is not tracked, which makes trackingBundle return an empty bundle.
 */
package sns.payments.tracking

import io.wondrous.sns.economy.ConsumableInAppTrackingSource
import io.wondrous.sns.economy.ConsumablesInAppEntryPoint
import io.wondrous.sns.economy.CustomTrackingSource
import io.wondrous.sns.economy.TrackingMenuSource
import io.wondrous.sns.economy.TrackingSource

/**
 * The strings are not derived from the constant names, e.g. DIAMONDS_MODAL gives
 * "whatAreDiamondsInfo"; the when has no else, so a new constant must be mapped before this
 * compiles.
 */
fun TrackingMenuSource.toTrackableMenuString(): String? = when (this) {
    TrackingMenuSource.FEED -> "feed"
    TrackingMenuSource.LIVE -> "live"
    TrackingMenuSource.BATTLES -> "battles"
    TrackingMenuSource.CHAT -> "chat"
    TrackingMenuSource.REACTION -> "reaction"
    TrackingMenuSource.POLLS -> "polls"
    TrackingMenuSource.DIAMONDS_MODAL -> "whatAreDiamondsInfo"
    TrackingMenuSource.VIDEO_AD -> "video_ad"
    TrackingMenuSource.MATCH_BOOST -> "boost"
    TrackingMenuSource.GUEST -> "guest"
    TrackingMenuSource.MULTI_GUEST -> "multiGuest"
    TrackingMenuSource.BATTLES_COOLDOWN -> "battlesCooldown"
    TrackingMenuSource.NEXT_DATE -> "nextDate"
    TrackingMenuSource.NEXT_GUEST -> "nextGuest"
    TrackingMenuSource.PROFILE -> "profile"
    TrackingMenuSource.GUEST_GIFTING -> "guestGifting"
    TrackingMenuSource.MULTI_GUEST_GIFTING -> "multiGuestGifting"
    TrackingMenuSource.NEXT_DATE_GUEST_GIFTING -> "nextDateGuestGifting"
    TrackingMenuSource.NEXT_GUEST_GUEST_GIFTING -> "nextguestGuestGifting"
    TrackingMenuSource.IN_STREAM_ICON -> "inStreamIcon"
    TrackingMenuSource.VIP_UPSELL_MODAL -> "vip_upsell"
    TrackingMenuSource.TOOLS_MENU -> "toolsMenu"
    // Host app and unknown sources are not tracked
    TrackingMenuSource.HOST_APP,
    TrackingMenuSource.UNKNOWN -> null
}

/**
 * A consumable source delegates to its wrapped menu source, so HOST_APP or UNKNOWN underneath
 * still yields null; a custom source passes its string through unchanged.
 */
fun TrackingSource.toTrackableString(): String? = when (this) {
    is TrackingMenuSource -> toTrackableMenuString()
    is ConsumableInAppTrackingSource -> source.toTrackableMenuString()
    is CustomTrackingSource -> customSource
}

/**
 * Fills "purchase_type" in trackingBundle.
 */
fun PurchaseType.toTracking(): String = when (this) {
    PurchaseType.INAPP -> "inapp"
    PurchaseType.SUBS -> "subs"
}

/**
 * Names the entry point of a consumable in-app purchase for tracking.
 */
internal fun ConsumablesInAppEntryPoint.toTracking() = when (this) {
    ConsumablesInAppEntryPoint.BUY_BUTTON -> "buy_button"
    ConsumablesInAppEntryPoint.UPSELL -> "upsell"
}
