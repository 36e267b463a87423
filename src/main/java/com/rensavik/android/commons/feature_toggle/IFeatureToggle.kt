/*
 * Contract shared by the deprecated FeatureToggle object and FeatureToggleImpl.
 */
package com.rensavik.android.commons.feature_toggle

interface IFeatureToggle {

	fun isPremiumUnbundlingSettingsEnabled() : Boolean

	fun isPremiumUnbundling_Profile_FeaturedPhotos_AddMorePhotosEnabled()

}
