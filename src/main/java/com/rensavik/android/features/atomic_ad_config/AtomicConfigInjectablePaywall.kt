/*
 * Gson model reading the profile_injectable_paywall object into a nested frequency and offset
 * pair; either number may be null.
 */
package com.rensavik.android.features.atomic_ad_config

import com.google.gson.annotations.SerializedName

data class AtomicConfigInjectablePaywall(
	@SerializedName("profile_injectable_paywall")
	val frequencyAnOffset: FrequencyAnOffset,
) {

	data class FrequencyAnOffset(
		val frequency: Int?,
		val offset: Int?,
	)

	companion object
}
