/*
 * Deprecated singleton of feature switches. It holds four Java-visible flags fixed at true, a
 * live-video check read from the session of the current activity, and premium unbundling checks
 * forwarded to a FeatureToggleImpl delegate.
 */
package com.rensavik.android.commons.feature_toggle

import com.rensavik.android.HornetApplication
import com.rensavik.android.commons.di.SimpleDi

@Deprecated("Use classes that are using AppConfig or AppConfigModernUtils")
object FeatureToggle : IFeatureToggle {

	@JvmField
	val isUserVideoCarouselActivityEnabled: Boolean = true
	@JvmField
	val isPronounsEnabled: Boolean = true
	@JvmField
	val isAnalyticsOnboardingEnabled: Boolean = true
	@JvmField
	val isGoogleAttributionEnabled: Boolean = true

	private val delegate = FeatureToggleImpl()

	@JvmStatic
	fun isVideoLiveStreamingEnabled(): Boolean {
		// With no current activity, either a null reference or one already collected, the result
		// is false. A session without a features list, or one that lacks "live_video", also gives
		// false.
		HornetApplication.currentActivityReference?.get()?.run {
			val sessionKernel = SimpleDi.horneClient(this).sessionKernel
			sessionKernel.onResume()
			return sessionKernel.session?.settings?.features?.let {
			it.isNotEmpty() && it.contains("live_video")
		} ?: false
		}
			return false
	}

	override fun isPremiumUnbundlingSettingsEnabled() : Boolean {
		return delegate.isPremiumUnbundlingSettingsEnabled()
	}

	override fun isPremiumUnbundling_Profile_FeaturedPhotos_AddMorePhotosEnabled() {
		delegate.isPremiumUnbundling_Profile_FeaturedPhotos_AddMorePhotosEnabled()
	}

}
