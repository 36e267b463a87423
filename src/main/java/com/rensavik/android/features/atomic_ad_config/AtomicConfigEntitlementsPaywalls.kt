/*
 * Gson-mapped entitlement config that pairs an id with a paywall lookup map, exposed through
 * IPaywallsEntitlementConfig.
 */
package com.rensavik.android.features.atomic_ad_config

import com.google.gson.annotations.SerializedName
import com.rensavik.android.features.entitlement.config.IPaywallsEntitlementConfig

data class AtomicConfigEntitlementsPaywalls(
	@SerializedName("paywalls")
	val paywalls: Map<String, String>,
	@SerializedName("id")
	val id: String,
) : IPaywallsEntitlementConfig {
	/**
	 * Plain map lookup, so a paywall name missing from the map returns null.
	 */
	override operator fun get(paywall: String) = paywalls[paywall]

	override fun getPaywallsMap(): Map<String, String> = paywalls

	companion object
}
