/*
 * Lists the entitlements that routes grant and headers display, pairing each with the string code
 * in value. The codes are not unique, so a code alone cannot map back to a single entry, and code
 * lookups must allow for more than one match.
 */
package com.rensavik.feature.purchases.domain.entitlements

enum class EntitlementType(
    val value: String
) {
    GridBoost(
        "grid_boost"
    ),
    PowerBoost(
        "power_boost"
    ),
    UnlockGrid(
        "unlock_grid"
    ),
    MomentBoost(
        value = "moment_boost"
    ),
    VideoBoost(
        value = "video_boost"
    ),
    TravelMode(
        value = "travel_mode"
    ),
    BuzzMessage(
        value = "buzz_message"
    ),
    /**
     * This code does not follow the entry name, so codes cannot be derived from names.
     */
    PrivatePhotoRequest(
        value = "private_photo_access_request"
    ),
    ExploreProfile(
        value = "explore_profile"
    ),
    DisableScreenshots(
        value = "disable_screenshots"
    ),
    InvisibleMode(
        value = "invisible_mode"
    ),
    /**
     * Although both Invisible Mode and Video Chat share the same
     * backend product ID, they are kept as separate entries.
     */
    VideoChat(
        value = "invisible_mode"
    ),
    ReadReceipts(
        value = "read_receipts"
    ),
    DeleteMessages(
        value = "delete_message"
    ),
    RemoveAds(
        value = "remove_ads"
    ),
    ProfileViews(
        value = ""
    )
}
