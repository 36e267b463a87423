/*
 * Uses Gson to map five entitlement keys ending in "_unlock_verification" onto nullable fields. A
 * companion check decides whether an entitlement string is a paywall one.
 */
package com.rensavik.android.features.v8.verification.firebase

import com.google.gson.annotations.SerializedName

/**
 * The fields are private and nullable, so Gson leaves a field null when its key is absent.
 */
class PaywallsEntitlementConfig(
    @SerializedName("profile_unlock_verification") private val profileUnlockVerification: String?,
    @SerializedName("guy_unlock_verification") private val guyUnlockVerification: String?,
    @SerializedName("inbox_unlock_verification") private val inboxUnlockVerification: String?,
    @SerializedName("badge_unlock_verification") private val badgeUnlockVerification: String?,
    @SerializedName("deeplink_unlock_verification") private val deepLinkUnlockVerification: String?
) {
    companion object {
        /**
         * Matches the exact, case-sensitive name against twelve fixed names: the five config keys
         * plus grid boost and membership badge names. A null entitlement gives false.
         */
        fun isPaywallsEntitlement(entitlement: String?): Boolean {
            return listOf(
                "profile_unlock_verification",
                "guy_unlock_verification",
                "inbox_unlock_verification",
                "badge_unlock_verification",
                "deeplink_unlock_verification",
                "swcyo_unlock_grid_boost",
                "guys_unlock_grid_boost",
                "grid_boost_choice_power",
                "profile_unlock_grid_boost",
                "grid_boost_choice_regular",
                "guy_membership_badge",
                "profile_membership_badge",
            ).contains(entitlement)
        }
    }
}
