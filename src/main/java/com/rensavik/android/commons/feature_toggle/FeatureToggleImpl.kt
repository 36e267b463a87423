/*
 * Backs the premium unbundling toggles: settings count as enabled whenever the dynamic premium
 * config holds any value for active_features.
 */
package com.rensavik.android.commons.feature_toggle

import com.rensavik.android.features.dynamic_premium.DynamicPremiumConfig

class FeatureToggleImpl : IFeatureToggle {
	override fun isPremiumUnbundlingSettingsEnabled(): Boolean {
		return DynamicPremiumConfig.getUnbundlingValue("active_features") != null
	}

	override fun isPremiumUnbundling_Profile_FeaturedPhotos_AddMorePhotosEnabled() {
	}


}
