package com.rensavik.android.ads.providers

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.util.Size
import android.view.View
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.ads.AdController
import com.rensavik.android.ads.AdPresenter
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.NativeAd
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.commons.ads.PlacementType
import com.rensavik.commons.ads.google.NativeAdWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * Base of every ad provider. A provider reports its results either to an [AdPresenter] (the
 * older waterfall, AATPresenter) or to an [AdController] (AdControllerImpl and the header-bidding
 * AuctionController), whichever initialised it with [init]; both are told when both did.
 *
 * Placements live in [adLoaderMap], keyed by placement reference. Loading goes through
 * [requestAd], which creates the placement and runs the loader of its type. Providers of the
 * older generation implement the non-suspending loaders (with the autoReload flag); newer ones
 * override the suspending loaders, whose defaults fall back to the older ones.
 */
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

		/**
		 * Most analytics arguments kept for one placement; older ones are dropped first.
		 */
		private const val MAX_EVENT_ARGUMENTS = 50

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

		/**
		 * Urls of the content that ads are shown next to, shared by every provider. Filled by
		 * AdControllerImpl.setContentMatchingUrls.
		 */
		@JvmStatic
		val contentMatchingUrls: MutableList<String> = mutableListOf()

		/**
		 * Analytics arguments gathered per placement while its ad is requested, loaded or bid
		 * for. They go out with the Shown event of that placement.
		 */
		private val eventArguments = HashMap<String, MutableList<Pair<String, Any?>>>()

		@JvmStatic
		fun addEventArgument(placementTag: String, argument: Pair<String, Any?>) {
			synchronized(eventArguments) {
				val arguments = eventArguments.getOrPut(placementTag) { mutableListOf() }
				// A newer value for the same key replaces the older one.
				arguments.removeAll { it.first == argument.first }
				arguments.add(argument)
				while (arguments.size > MAX_EVENT_ARGUMENTS) arguments.removeAt(0)
			}
		}

		@JvmStatic
		fun addEventArguments(placementTag: String, vararg arguments: Pair<String, Any?>) {
			arguments.forEach { addEventArgument(placementTag, it) }
		}

		/**
		 * Returns the arguments gathered for the placement and forgets them.
		 */
		@JvmStatic
		fun takeEventArguments(placementTag: String): List<Pair<String, Any?>> =
			synchronized(eventArguments) { eventArguments.remove(placementTag) ?: emptyList() }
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

	enum class PlacementSize {
		NATIVE,
		FULLSCREEN,
		PHONE_BANNER,
		MREC,
		TABLET_BANNER;

		companion object {
			/**
			 * The size of the placement with this tag, or null for a tag that is no known
			 * placement.
			 */
			@JvmStatic
			fun getSize(placementTag: String?): PlacementSize? = when (placementTag) {
				"hpb" -> PHONE_BANNER
				"htb" -> TABLET_BANNER
				"hmrec" -> MREC
				"hpi", "hti", "hai", "hrv" -> FULLSCREEN
				"hnf", "hng", "hnh", "hnp", "hns", "hnt", "hnv" -> NATIVE
				else -> null
			}

			/**
			 * The requested size in dp, scaled down to the screen width when the screen is
			 * narrower, keeping the aspect ratio. A 300x250 request on a 240 dp wide screen gives
			 * 240x200.
			 */
			@JvmStatic
			fun getScreenSize(context: Context, size: Size): Size {
				val metrics = context.resources.displayMetrics
				val screenWidth = (metrics.widthPixels / metrics.density).toInt()
				if (screenWidth <= 0 || size.width <= screenWidth) return size
				return Size(screenWidth, size.height * screenWidth / size.width)
			}
		}
	}

	protected var presenter: AdPresenter? = null
	/**
	 * The controller that receives this provider's results (AdControllerImpl or an
	 * AuctionController), set by init.
	 */
	var controller: AdController? = null
		protected set
	protected val personalTargetingInfo = HashMap<String, List<String>>()
	protected val contextualTargetingInfo = HashMap<String, List<String>>()
	/**
	 * Keywords sent with the ad requests of the providers that take them.
	 */
	val keywords: MutableList<String> = mutableListOf()
	/**
	 * The loader, view or placeholder of each placement, keyed by placement reference.
	 */
	val adLoaderMap = HashMap<String, Any>()
	/**
	 * Placements whose ad has loaded and has not yet been replaced, failed or opened fullscreen.
	 */
	private val loadedPlacements: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())
	protected var application: HornetApplication? = null
	private var isInitialised = false

	/**
	 * Loads run on the main thread, where the ad SDKs expect them; a failing load does not end
	 * the others.
	 */
	private val loadScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }

	/**
	 * The provider's name, as the remote config and the analytics events name it.
	 */
	abstract fun getProvider(): String

	val provider: String
		@JvmName("providerName") get() = getProvider()

	fun init(application: Application, presenter: AdPresenter) {
		// Throws ClassCastException when the application is not a HornetApplication.
		this.application = application as HornetApplication?
		this.presenter = presenter

		// application and presenter are assigned before setup so that setup can use them. If setup
		// throws, isInitialised stays false.
		setup(application)

		isInitialised = true
	}

	fun init(application: Application, controller: AdController) {
		this.application = application as? HornetApplication
		this.controller = controller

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
	 * Set the users age. Providers that take the age only as a targeting parameter ignore it.
	 */
	open fun setAge(age: Int) {
	}

	/**
	 * Set the users gender. Providers that take it only as a targeting parameter ignore it.
	 */
	open fun setGender(gender: String) {
	}

	/**
	 *  Set the users location. Providers without location targeting ignore it.
	 */
	open fun setLocation(lat: Double, lng: Double, accuracy: Float, time: Long, ipqScore: HashMap<String, Any>) {
	}

	/**
	 * Remove a key/value pair for a targeted personal advertising
	 */
	open fun removePersonalTargetingParameter(parameter: String) {
		personalTargetingInfo.remove(parameter)
	}

	/**
	 * Remove a key/value pair for a targeted contextual based advertising
	 */
	open fun removeContextualTargetingParameter(parameter: String) {
		contextualTargetingInfo.remove(parameter)
	}

	/**
	 * Removes all non personalised parameters from being used.
	 *
	 * Does NOT remove from the targeting. Providers that keep no such parameters ignore it.
	 */
	open fun removeNonPersonalizedParameter() {
	}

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
	open fun createVideoPlacement(placementReference: String, context: Context): Boolean = false

	open fun createVideoPlacement(context: Context, placementReference: String) {
		createVideoPlacement(placementReference, context)
	}

	/**
	 * Check if a placement has an ad loaded ready for viewing
	 *
	 * @param placementTag String reference of the placement to check
	 * @return Boolean Whether the placement has an ad ready
	 */
	open fun hasAdForPlacement(placementTag: String): Boolean =
		adLoaderMap[placementTag] != null && loadedPlacements.contains(placementTag)

	/**
	 * Get the view of the placement
	 *
	 * @param placementTag String reference name to the placement
	 * @return View
	 */
	abstract fun getPlacementView(placementTag: String): View?

	/**
	 * The loader, view or placeholder stored for the placement, or null.
	 */
	fun getPlacementLoader(placementTag: String): Any? = adLoaderMap[placementTag]

	/**
	 * Get the MRec ad object to be loaded in a view: by default one that names this provider
	 */
	open fun getMRecAdForProvider(): MRecAd? = MRecAd(getProvider())

	/**
	 * Get the debug placement reference
	 *
	 * @param placementTag
	 */
	open fun getDebugPlacementTag(placementTag: String): String? = null

	/**
	 * Get the production placement reference
	 *
	 * @param placementTag
	 */
	open fun getProductionPlacementTag(placementTag: String): String? = getProductionAdUnitId(placementTag)

	/**
	 * The ad unit id of the placement on the production environment, from the remote config;
	 * null when the config has none for this provider.
	 */
	open fun getProductionAdUnitId(placementTag: String): String? =
		FirebaseRemoteConfigHelper.advertisingDisplayConfig?.getPlacementIdForProvider(placementTag, getProvider())

	/**
	 * The ad unit id that requests for the placement use; empty when none is configured.
	 */
	open fun getAdUnitId(placementTag: String): String = getProductionPlacementTag(placementTag) ?: ""

	@JvmName("adUnitIdOf")
	fun String.getAdUnitId(): String = getAdUnitId(this)

	/** Returns the production placement reference for the given tag
	 *
	 * @param placementTag
	 */
	fun getPlacementTag(placementTag: String): String? = getProductionPlacementTag(placementTag)

	/**
	 * Get the placement size for a placement type; null for an unknown type.
	 *
	 * @param placementType
	 */
	fun getPlacementSizeForPlacementType(placementType: PlacementType): PlacementSize? {
		return when (placementType) {
			PlacementType.BANNER -> {
				// Falls back to PHONE_BANNER when init has not supplied an application.
				if (application?.resources != null && application!!.resources.getBoolean(R.bool.tablet)) PlacementSize.TABLET_BANNER else PlacementSize.PHONE_BANNER
			}
			PlacementType.NATIVE, PlacementType.NATIVE_FULLSCREEN -> PlacementSize.NATIVE
			PlacementType.MREC -> PlacementSize.MREC
			PlacementType.INTERSTITIAL -> PlacementSize.FULLSCREEN
			PlacementType.VIDEO -> PlacementSize.FULLSCREEN
			PlacementType.UNKNOWN -> null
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
	 * Stops the loading of a banner ad for a given placement tag. Providers whose banners cannot
	 * be stopped ignore it.
	 *
	 * @param placementTag
	 */
	protected open fun stopBannerLoading(placementTag: String) {
	}

	/**
	 * Stops the loading of a mrec ad for a given placement tag
	 *
	 * @param placementTag
	 */
	protected open fun stopMRecLoading(placementTag: String) {
	}

	/**
	 * Request an ad for a placement: the placement is created, then its loader runs on the main
	 * thread. Whoever initialised the provider hears of a started load when the loader reports
	 * true.
	 *
	 * @param placementTag String reference name of the placement
	 * @param placementType PlacementType
	 * @param context
	 */
	fun requestAd(placementTag: String, placementType: PlacementType, context: Context? = null) {
		loadScope.launch {
			loadedPlacements.remove(placementTag)
			// The result of createPlacement is ignored in every branch, and loading is always
			// attempted.
			val started: Any? = when (placementType) {
				PlacementType.NATIVE, PlacementType.NATIVE_FULLSCREEN -> {
					createPlacement(placementTag, placementType, context)
					loadNativeAd(placementTag)
				}
				PlacementType.INTERSTITIAL -> {
					createPlacement(placementTag, placementType, context)
					loadInterstitialAd(placementTag)
				}
				PlacementType.BANNER -> {
					createPlacement(placementTag, placementType, context)
					loadBannerAd(placementTag)
				}
				PlacementType.MREC -> {
					createPlacement(placementTag, placementType, context)
					loadMRecAd(placementTag)
				}
				PlacementType.VIDEO -> {
					//Create placement first
					try {
						// A null context throws here and is only logged. Execution still goes on to
						// loadVideoAd below.
						createVideoPlacement(context!!, placementTag)
					} catch (e: Exception) {
						Crashlytics.log(Log.ERROR, "HornetApp", "Failed to load video ad placement $placementTag for provider ${getProvider()}: A context must be provided")
					}
					// loadVideoAd reports a started load itself.
					loadVideoAd(placementTag)
					false
				}
				PlacementType.UNKNOWN -> {
					Crashlytics.log(Log.ERROR, "HornetApp", "Failed to load ad placement $placementTag for provider ${getProvider()}: unknown placement type")
					false
				}
			}
			if (started == true) {
				adStartedLoading(placementTag)
			}
		}
	}

	/**
	 * Show a fullscreen placement on the current activity
	 *
	 * @param placementTag the name of the place
	 */
	open fun showFullscreenPlacement(placementTag: String): Boolean = false

	/**
	 * Show a fullscreen placement on the given activity
	 */
	open fun showFullscreenPlacement(activity: Activity, placementTag: String): Boolean =
		showFullscreenPlacement(placementTag)

	/**
	 * requestAd relies on the default, so loads started through it never auto-reload.
	 */
	protected open fun loadInterstitialAd(placementTag: String, autoReload: Boolean = false): Boolean = false

	protected open fun loadVideoAd(placementTag: String, autoReload: Boolean = false): Boolean = false

	protected open fun loadBannerAd(placementTag: String, autoReload: Boolean = false): Boolean = false

	protected open fun loadMRecAd(placementTag: String, autoReload: Boolean = false): Boolean = false

	/**
	 * The loaders return true when a request went out.
	 */
	open suspend fun loadInterstitialAd(placementTag: String): Any? = loadInterstitialAd(placementTag, false)

	open suspend fun loadBannerAd(placementTag: String): Any? = loadBannerAd(placementTag, false)

	open suspend fun loadMRecAd(placementTag: String): Any? = loadMRecAd(placementTag, false)

	open suspend fun loadNativeAd(placementTag: String): Any? = false

	open fun loadVideoAd(placementTag: String) {
		if (loadVideoAd(placementTag, false)) {
			adStartedLoading(placementTag)
		}
	}

	/**
	 * Tells whoever initialised the provider that a load has started
	 */
	protected fun adStartedLoading(placementReference: String) {
		presenter?.adStartedLoading(placementReference, getProvider())
		controller?.adStartedLoading(placementReference, getProvider())
	}

	/**
	 * Notify the presenter or controller that an ad has loaded for a placement. Native ads come
	 * with the ad: a [NativeAd] for the presenter, a [NativeAdWrapper] for the controller.
	 *
	 * @param placementReference String reference name of the place
	 */
	fun adLoadSuccess(placementReference: String, nativeAd: Any? = null) {
		loadedPlacements.add(placementReference)
		// Does nothing before init sets a presenter, so load results reported earlier are dropped.
		presenter?.adLoaded(placementReference, getProvider(), nativeAd as? NativeAd)
		controller?.adLoaded(placementReference, getProvider(), nativeAd as? NativeAdWrapper)
	}

	fun adLoadFailed(placementReference: String, message: String = "no_fill") {
		loadedPlacements.remove(placementReference)
		presenter?.adFailed(placementReference, getProvider())
		controller?.adFailed(placementReference, getProvider(), message)
	}

	/**
	 * The ad of the placement was displayed: the Shown event goes out with the arguments gathered
	 * for the placement.
	 */
	fun adShown(placementReference: String) {
		Analytics.log(
			EventIn.Ad.Shown(
				"provider" being getProvider(),
				"unitId" being placementReference,
				*takeEventArguments(placementReference).toTypedArray()
			)
		)
	}

	/**
	 * A fullscreen ad covers the app
	 */
	fun fullscreenAdOpened(placementReference: String) {
		loadedPlacements.remove(placementReference)
		presenter?.pausedForAd(placementReference, getProvider())
		controller?.pausedForAd(placementReference, getProvider())
	}

	/**
	 * A fullscreen ad was closed and the app is back
	 */
	fun fullscreenAdClosed(placementReference: String) {
		presenter?.resumedForAd(placementReference, getProvider())
		controller?.resumedForAd(placementReference, getProvider())
	}

	open fun getCurrentlyLoadingNativeAds(placementTag: String): Int = 0

	open fun onActivityPause(activity: Activity) {
	}

	open fun onActivityResume(activity: Activity) {
	}

	open fun onActivityPause(activity: PresenterBaseActivity<*>) {
		onActivityPause(activity as Activity)
	}

	open fun onActivityResume(activity: PresenterBaseActivity<*>) {
		onActivityResume(activity as Activity)
	}

	/**
	 * Epoch milliseconds of the last banner load; 0 for providers that don't track it.
	 */
	open fun getBannerLoadTime(): Long = 0L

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
