package com.rensavik.android.ads.providers

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.view.View
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.ads.AdPresenter
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.NativeAd
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.utils.FirebaseRemoteConfigHelper

abstract class AdProvider {

	companion object {
		/**
		 * Epoch milliseconds of the last consent dialog, or 0 when it has never been shown.
		 */
		var gdprLastShownAt = 0L
		/**
		 * Measured in seconds to match gdprLastShownInSeconds(), not milliseconds.
		 */
		const val GDPRConsentTimeout = 6000 // seconds

		fun requestShowConsentDialog(): Boolean {
			// Only allow the dialog again once the timeout has passed since it was last shown
			synchronized(this) {
				// The comparison is strict, so exactly 6000 s (100 minutes) after the last show
				// still returns false. With gdprLastShownAt at 0, the elapsed time counts from the
				// epoch, so the first request passes.
				if(gdprLastShownInSeconds() > GDPRConsentTimeout) {
					gdprLastShownAt = System.currentTimeMillis()
				} else {
					return false
				}
			}

			return true
		}

		/**
		 * Integer division truncates: 6000999 ms elapsed gives 6000 s, which does not exceed the
		 * timeout.
		 */
		fun gdprLastShownInSeconds(): Long = (System.currentTimeMillis() - gdprLastShownAt) / 1000
	}

	enum class NativeAdType {
		CONTENT_AD,
		INSTALL_AD,
		OTHER
	}

	enum class NativeAdNetwork {
		DFP,
		ADMOB,
		MOPUB,
		OTHER
	}

	enum class PlacementType {
		NATIVE,
		INTERSTITIAL,
		BANNER,
		MREC,
		VIDEO
	}

	enum class PlacementSize {
		NATIVE,
		FULLSCREEN,
		PHONE_BANNER,
		MREC,
		TABLET_BANNER
	}

	protected var presenter: AdPresenter? = null
	protected val personalTargetingInfo = HashMap<String, List<String>>()
	protected val contextualTargetingInfo = HashMap<String, List<String>>()
	protected var application: HornetApplication? = null
	private var isInitialised = false

	fun init(application: Application, presenter: AdPresenter) {
		// Throws ClassCastException when the application is not a HornetApplication.
		this.application = application as HornetApplication?
		this.presenter = presenter

		// application and presenter are assigned before setup so that setup can use them. If setup
		// throws, isInitialised stays false.
		setup(application)

		isInitialised = true
	}

	/**
	 * Sets up the environment for this ad provider
	 */
    abstract fun setup(application: Application)

	/**
	 * Add key/value pairs for targeted personal advertising
	 */
	abstract fun addPersonalTargetingParameter(parameter: Pair<String, List<String>>)

	/**
	 * Add key/value pairs for targeted contextual based advertising
	 */
	abstract fun addContextualTargetingParameter(parameter: Pair<String, List<String>>)

	/**
	 * Set the users age
	 */
	abstract fun setAge(age: Int)

	/**
	 * Set the users gender
	 */
	abstract fun setGender(age: String)

	/**
	 *  Set the users location
	 */
	abstract fun setLocation(lat: Double, lng: Double, accuracy: Float, time: Long, ipqScore: HashMap<String, Any>)

	/**
	 * Remove a key/value pair for a targeted personal advertising
	 */
	abstract fun removePersonalTargetingParameter(parameter: String)

	/**
	 * Remove a key/value pair for a targeted contextual based advertising
	 */
	abstract fun removeContextualTargetingParameter(parameter: String)

	/**
	 * Removes all non personalised parameters from being used.
	 *
	 * Does NOT remove from the targeting
	 */
	abstract fun removeNonPersonalizedParameter()

	/**
	 * Create an ad placement for the child ad provider usually for a place in the app where an ad will be presented
	 *
	 * @param placementReference Placement reference identifier
	 * @param placementType The type of placement
	 * @param context A context in which to render the ad within the placement
	 *
	 * @return Boolean True if setup successful
	 */
	abstract fun createPlacement(placementReference: String, placementType: PlacementType, context: Context? = null): Boolean

	/**
	 * Create a placement for a video ad
	 *
	 * @param placementReference String reference of the placement
	 * @param context Context The activity context
	 */
	abstract fun createVideoPlacement(placementReference: String, context: Context): Boolean

	/**
	 * Check if a placement has an ad loaded ready for viewing
	 *
	 * @param placementTag String reference of the placement to check
	 * @return Boolean Whether the placement has an ad ready
	 */
	abstract fun hasAdForPlacement(placementTag: String): Boolean

	/**
	 * Get the view of the placement
	 *
	 * @param placementTag String reference name to the placement
	 * @return View
	 */
	abstract fun getPlacementView(placementTag: String): View?

	/**
	 * Get the MRec ad object to be loaded in a view
	 */
	abstract fun getMRecAdForProvider(): MRecAd?

	/**
	 * Return the current value of the provider. Refer to the sub provider classes for the return
	 */
	abstract fun getProvider(): String

	/**
	 * Get the debug placement reference
	 *
	 * @param placementTag
	 */
	abstract fun getDebugPlacementTag(placementTag: String): String?

	/**
	 * Get the production placement reference
	 *
	 * @param placementTag
	 */
	abstract fun getProductionPlacementTag(placementTag: String): String?

	/** Returns the production placement reference for the given tag
	 *
	 * @param placementTag
	 */
	fun getPlacementTag(placementTag: String): String? = getProductionPlacementTag(placementTag)

	/**
	 * Get the placement size for a placement type
	 *
	 * @param placementType
	 */
	fun getPlacementSizeForPlacementType(placementType: PlacementType): PlacementSize {
		return when (placementType) {
			PlacementType.BANNER -> {
				// Falls back to PHONE_BANNER when init has not supplied an application.
				if (application?.resources != null && application!!.resources.getBoolean(R.bool.tablet)) PlacementSize.TABLET_BANNER else PlacementSize.PHONE_BANNER
			}
			PlacementType.NATIVE -> PlacementSize.NATIVE
			PlacementType.MREC -> PlacementSize.MREC
			PlacementType.INTERSTITIAL -> PlacementSize.FULLSCREEN
			PlacementType.VIDEO -> PlacementSize.FULLSCREEN
		}
	}

	/**
	 * Only banner and MREC loads can be stopped. Other types are silently ignored.
	 */
	fun stopLoadingPlacement(placementTag: String, placementType: PlacementType) {
		when (placementType) {
			PlacementType.BANNER -> stopBannerLoading(placementTag)
			PlacementType.MREC -> stopMRecLoading(placementTag)
			else -> {
			}
		}
	}

	/**
	 * Stops the loading of a banner ad for a given placement tag
	 *
	 * @param placementTag
	 */
	protected abstract fun stopBannerLoading(placementTag: String)

	/**
	 * Stops the loading of a mrec ad for a given placement tag
	 *
	 * @param placementTag
	 */
	protected abstract fun stopMRecLoading(placementTag: String)

	/**
	 * Request an ad for a placement
	 *
	 *
	 * @param placementTag String reference name of the placement
	 * @param placementType PlacementType
	 * @param context
	 */
	fun requestAd(placementTag: String, placementType: PlacementType, context: Context? = null) {
		// The result of createPlacement is ignored in every branch, and loading is always
		// attempted. The presenter hears of a started load only when the load call returns true.
		when (placementType) {
			PlacementType.NATIVE -> {
				createPlacement(placementTag, placementType, context)
				if (loadNativeAd(placementTag)) {
					if (presenter != null) {
						presenter!!.adStartedLoading(placementTag, getProvider())
					}
				}
			}
			PlacementType.INTERSTITIAL -> {
				createPlacement(placementTag, placementType, context)
				if (loadInterstitialAd(placementTag)) {
					if (presenter != null) {
						presenter!!.adStartedLoading(placementTag, getProvider())
					}
				}
			}
			PlacementType.BANNER -> {
				createPlacement(placementTag, placementType, context)
				if (loadBannerAd(placementTag)) {
					if (presenter != null) {
						presenter!!.adStartedLoading(placementTag, getProvider())
					}
				}
			}
			PlacementType.MREC -> {
				createPlacement(placementTag, placementType, context)
				if (loadMRecAd(placementTag)) {
					if (presenter != null) {
						presenter!!.adStartedLoading(placementTag, getProvider())
					}
				}
			}
			PlacementType.VIDEO -> {
				//Create placement first
				try {
					// A null context throws here and is only logged. Execution still goes on to
					// loadVideoAd below.
					createVideoPlacement(placementTag, context!!)
				} catch (e: Exception) {
					Crashlytics.log(Log.ERROR, "HornetApp", "Failed to load video ad placement $placementTag for provider ${getProvider()}: A context must be provided")
				}

				if (loadVideoAd(placementTag)) {
					if (presenter != null) {
						presenter!!.adStartedLoading(placementTag, getProvider())
					}
				}
			}
		}
	}

	/**
	 * Show a fullscreen placement
	 *
	 * @param placementTag the name of the place
	 */
	abstract fun showFullscreenPlacement(placementTag: String): Boolean

	/**
	 * requestAd relies on the default, so loads started through it never auto-reload.
	 */
	protected abstract fun loadInterstitialAd(placementTag: String, autoReload: Boolean = false): Boolean

	protected abstract fun loadVideoAd(placementTag: String, autoReload: Boolean = false): Boolean

	protected abstract fun loadBannerAd(placementTag: String, autoReload: Boolean = false): Boolean

	protected abstract fun loadMRecAd(placementTag: String, autoReload: Boolean = false): Boolean

	protected abstract fun loadNativeAd(placementTag: String): Boolean

	/**
	 * Notify the presenter that an ad has loaded for a placement
	 *
	 * @param placementTag String reference name of the place
	 */
	fun adLoadSuccess(placementTag: String, nativeAd: NativeAd?) {
		// Does nothing before init sets a presenter, so load results reported earlier are dropped.
		if (presenter != null) {
			presenter!!.adLoaded(placementTag, getProvider(), nativeAd)
		}
	}

	fun adLoadFailed(placementTag: String) {
		if (presenter != null) {
			presenter!!.adFailed(placementTag, getProvider())
		}
	}

	abstract fun getCurrentlyLoadingNativeAds(placementTag: String): Int

	abstract fun onActivityPause(activity: Activity)

	abstract fun onActivityResume(activity: Activity)

	abstract fun getBannerLoadTime(): Long

	/**
	 * Linear scan that returns the first key whose value equals searchValue, in the map's
	 * iteration order. It returns null both when nothing matches and when the matching key is
	 * itself null.
	 */
	fun <Key, Value> Map<Key, Value>.findKeyByValue(searchValue: Value): Key? {
		for ((key, value) in this) {
			if (value == searchValue) return key
		}

		return null
	}

	/**
	 * Checks if the provider has consent enabled. Will have to be setup in firebase remote config
	 */
	fun providerConsentEnabled(): Boolean {
		val config = FirebaseRemoteConfigHelper.generalConfig

		// Returns false when the remote config or its provider list is absent. The provider is
		// matched by the exact string from getProvider().
		return config?.gdprConsentProviders?.contains(getProvider()) == true
	}
}
