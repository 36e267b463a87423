/*
 * Immutable holder of on/off flags and two nullable text settings, each field bound to a JSON key
 * through Gson's serialized names. The empty companion object gives other code a place to attach
 * extension members to the type.
 */
package com.rensavik.android.features.atomic_ad_config

import com.google.gson.annotations.SerializedName

data class AtomicConfigV8(
    @SerializedName("v8_enabled") val isEnabled: Boolean,
    @SerializedName("v8_grid_enabled") val isGridEnabled: Boolean,
    @SerializedName("identity_verification_enabled") val isIdentityVerificationEnabled: Boolean,
    @SerializedName("identity_verification_free") val isIdentityVerificationFree: Boolean,
    @SerializedName("identity_verification_action") val identityVerificationAction: String?,
    @SerializedName("identity_verification_badge_color") val identityVerificationBadgeColor: String?,
    @SerializedName("v8_grid_new_user_badge_enabled") val isNewUserBadgeEnabled: Boolean,
) {
    companion object
}
