/*
 * Gson model for the paid-invisible feature: an enabled switch, an own-profile entry-point flag, a
 * reset paywall link and an id.
 */
package com.rensavik.android.features.atomic_ad_config

import com.google.gson.annotations.SerializedName

data class AtomicConfigPaidInvisible(
	@SerializedName("enabled")
	val isEnabled: Boolean,

	@SerializedName("own_profile_entrypoint")
	val isProfileBioEntryPointEnabled: Boolean,

	@SerializedName("reset_visible_mesage_paywall_link")
	val resetVisibleMessagePaywallLink: String,

	@SerializedName("id")
	val id: String,
) {

	companion object
}
