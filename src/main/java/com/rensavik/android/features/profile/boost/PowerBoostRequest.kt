/*
 * Models the JSON body of a power boost request for Gson: an outer power_boost object that wraps
 * the age range, sexual role, photo and identity-verified filters.
 */
package com.rensavik.android.features.profile.boost

import com.google.gson.annotations.SerializedName

class PowerBoostRequest(
    @SerializedName("power_boost")
    private val powerBoost: PowerBoost
) {

    /**
     * Every filter is nullable, and Gson by default leaves null fields out of its output, so unset
     * filters are omitted.
     */
    class PowerBoost(
        @SerializedName("age_filter_from")
        private val age_filter_from: Int?,
        @SerializedName("age_filter_to")
        private val age_filter_to: Int?,
        @SerializedName("sexual_role_filter")
        private val sexual_role_filter: List<Int>?,
        @SerializedName("photo_filter")
        private val photo_filter: Boolean?,
        @SerializedName("identity_verified_filter")
        private val identity_verified_filter: Boolean?,
    )

}
