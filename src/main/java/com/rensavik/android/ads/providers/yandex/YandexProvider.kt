/*
 * Adapts the Yandex Mobile Ads SDK to the app's AdProvider contract. createPlacement builds one
 * loader per placement tag and stores it in the shared adLoaderMap. Each loader is a native
 * loader, an interstitial placeholder or a BannerAdView. The load methods later look that entry up
 * by tag, check its type and start a request. SDK listeners report back through adLoadSuccess,
 * adLoadFailed, adShown and the fullscreen open and close callbacks. autoLoadingMap and the
 * placeholder's isAvailable flag carry load state between calls, so a placement must be created
 * before it is loaded, and an interstitial must load before it can be shown.
 */
package com.rensavik.android.ads.providers.yandex

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.Size
import android.view.View

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.rensavik.android.HornetApplication
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.PresenterBaseActivity
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.commons.ads.PlacementType
import com.rensavik.commons.ads.google.NativeAdWrapper
import com.rensavik.commons.ads.yandex.IYandexNativeView
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.nativeads.NativeAd

object YandexProvider : AdProvider() {
  /**
   * Holds a loader bound to the given context and the interstitial it loaded last. isAvailable is
   * true from a successful load until the ad is shown. loadInterstitialAd only requests while it
   * is false, and showFullscreenPlacement only shows while it is true.
   */
  class InterstitialAdPlaceholder(val context: Context, val adUnitId: String) {
    val interstitialAdLoader = InterstitialAdLoader(context)

    var interstitialAd: InterstitialAd? = null
    var isAvailable = false
  }

  /**
   * Wraps a loaded Yandex NativeAd for the shared native-ad code. The text fields read adAssets on
   * every access, logo and mediaContent always return null, and reportAdPlaced does nothing.
   */
  class YandexNativeAd(
    private val tag: String,
    private val nativeAd: NativeAd
  ) : NativeAdWrapper(nativeAd) {
    /**
     * adUnit holds the placement tag itself; debugId is the value getAdUnitId derives from that
     * tag.
     */
    override val adUnit: String? = tag
    override val provider: String? = YANDEX_PROVIDER

    override val cta: String? get() = nativeAd.adAssets.callToAction

    override val debugId: String? get() = tag.getAdUnitId()

    override val description: String? get() = nativeAd.adAssets.body

    override val headline: String? get() = nativeAd.adAssets.title

    override val logo: Drawable? get() = null

    override val mediaContent: Any? get() = null

    override fun reportAdPlaced(placementTag: String) {
      // nothing
    }
  }

  class YandexMRecAd : MRecAd(YANDEX_PROVIDER)

  private const val YANDEX_PROVIDER = "yandex"
  private val TAG: String = "Yandex Mobile Ads"
  /**
   * Sent as a string in every banner request; setAge replaces it.
   */
  private var age = 20

  /**
   * Set again on every activity resume; nothing else in this object reads it.
   */
  private var consentInformation: ConsentInformation? = null
  private var consentForm: ConsentForm? = null

  override fun getProvider(): String = YANDEX_PROVIDER

  /**
   * Keyed by placement tag. loadBannerAd sets an entry to true when it starts a banner request,
   * and a banner or MREC load failure sets it back to false. A missing entry is treated like
   * false.
   */
  private val autoLoadingMap = HashMap<String, Boolean>()

  /**
   * Looks the tag up in the remote-config display config for this provider; returns null while
   * that config is absent.
   */
  override fun getProductionAdUnitId(placementTag: String): String? =
    FirebaseRemoteConfigHelper.advertisingDisplayConfig?.getPlacementIdForProvider(
      placementTag,
      provider
    )

  /**
   * A later pair with the same key replaces the earlier list rather than merging with it.
   */
  override fun addContextualTargetingParameter(targetingParameter: Pair<String, List<String>>) {
    contextualTargetingInfo[targetingParameter.first] = targetingParameter.second
  }

  override fun addPersonalTargetingParameter(targetingParameter: Pair<String, List<String>>) {
    personalTargetingInfo[targetingParameter.first] = targetingParameter.second
  }

  /**
   * Wires the native loader's callbacks to the shared reporting. A load wraps the ad in
   * YandexNativeAd, any failure is reported as "no_fill", and an impression is reported as
   * adShown.
   */
  private fun createNativePlacement(
    placementReference: String,
    isLargeFormat: Boolean
  ): YandexNativeLoader {
    val adUnitId = placementReference.getAdUnitId()

    return YandexNativeLoader(isLargeFormat).apply {
      this.adUnitId = adUnitId
      this.onAdLoadedListener = { nativeAd: NativeAd ->
        adLoadSuccess(placementReference, YandexNativeAd(placementReference, nativeAd))
      }
      this.onAdFailureListener = {
        adLoadFailed(placementReference, "no_fill")
      }
      this.onAdImpressionListener = {
        adShown(placementReference)
      }
    }
  }

  /**
   * Returns true only when a loader was built and stored. A duplicate tag, no current activity or
   * an unsupported type returns false and stores nothing. Views and loaders are built on
   * HornetApplication.currentActivity, not on the context argument.
   */
  override fun createPlacement(
    placementReference: String,
    placementType: PlacementType,
    context: Context?
  ): Boolean {
    // The existing loader is kept, so each tag can be created only once.
    if (adLoaderMap.contains(placementReference)) {
      Crashlytics.log("HornetApp", "<yy>Failed to create ad placement $placementReference: placement already exists")
      return false
    }

    val activity = HornetApplication.currentActivity ?: return false

    val adLoader = when (placementType) {
      PlacementType.NATIVE -> createNativePlacement(placementReference, false)

      PlacementType.NATIVE_FULLSCREEN -> createNativePlacement(placementReference, true)

      PlacementType.INTERSTITIAL -> {
        val adPlaceholder = InterstitialAdPlaceholder(
          activity,
          placementReference.getAdUnitId()
        )

        // This listener is attached once, at creation. Each successful load replaces
        // interstitialAd and gives it its own event listener, so impression, shown and dismissed
        // events map to adShown, fullscreenAdOpened and fullscreenAdClosed.
        adPlaceholder.interstitialAdLoader.setAdLoadListener(object : InterstitialAdLoadListener {
          override fun onAdLoaded(interstitialAd: InterstitialAd) {
            adPlaceholder.interstitialAd = interstitialAd
            adPlaceholder.isAvailable = true
            interstitialAd.setAdEventListener(object : InterstitialAdEventListener {
              override fun onAdClicked() {}
              override fun onAdFailedToShow(adError: AdError) {}
              override fun onAdImpression(impressionData: ImpressionData?) {
                adShown(placementReference)
              }

              override fun onAdDismissed() {
                fullscreenAdClosed(placementReference)
              }

              override fun onAdShown() {
                fullscreenAdOpened(placementReference)
              }
            })

            // notifyAdLoaded accepts this entry because it is stored as an
            // InterstitialAdPlaceholder.
            notifyAdLoaded(placementReference)
          }

          override fun onAdFailedToLoad(adError: AdRequestError) {
            adLoadFailed(placementReference, "no_fill")
          }
        })

        adPlaceholder
      }

      PlacementType.BANNER -> {
        placementReference.getAdUnitId()
        BannerAdView(activity).apply {
          setAdUnitId(placementReference.getAdUnitId())
          // A phone banner gets a fixed 320 by 50 size and a tablet banner 728 by 90. Any other
          // size falls back to a sticky size 320 wide.
          adSize = when (getPlacementSizeForPlacementType(placementType)) {
            PlacementSize.PHONE_BANNER ->
              BannerAdSize.fixedSize(
                activity, 320,
                50
              )
            PlacementSize.TABLET_BANNER ->
              BannerAdSize.fixedSize(
                activity, 728,
                90
              )
            else -> {
              BannerAdSize.stickySize(activity, 320)
            }
          }
          setBannerAdEventListener(object : BannerAdEventListener {
            override fun onAdLoaded() {
              Log.d(TAG, "Request for $placementReference loaded by ${YandexProvider.provider}")
              notifyAdLoaded(placementReference)
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
              // Resetting the flag lets the next loadBannerAd call send a fresh request instead of
              // only re-reporting success.
              autoLoadingMap[placementReference] = false
              adLoadFailed(placementReference, "no_fill")
            }

            override fun onAdClicked() {}
            override fun onLeftApplication() {}
            override fun onReturnedToApplication() {}
            override fun onImpression(impressionData: ImpressionData?) {
              adShown(placementReference)
            }
          })
        }
      }
      PlacementType.MREC -> {
        placementReference.getAdUnitId()
        BannerAdView(activity).apply {
          setAdUnitId(placementReference.getAdUnitId())
          // The height passed on is divided by 1.7 and truncated. For example, a 300 by 250 result
          // gives an inline size of 300 by 147, since 250 / 1.7 ≈ 147.06.
          val screenSize = PlacementSize.getScreenSize(activity, Size(300, 250))
          adSize = BannerAdSize.inlineSize(
            activity,
            screenSize.width,
            (screenSize.height / 1.7)
              .toInt()
          )
          setBannerAdEventListener(object : BannerAdEventListener {
            override fun onAdLoaded() {
              Log.d(TAG, "Request for $placementReference loaded by ${YandexProvider.provider}")
              notifyAdLoaded(placementReference)
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
              autoLoadingMap[placementReference] = false
              adLoadFailed(placementReference, "no_fill")
            }

            override fun onAdClicked() {}
            override fun onLeftApplication() {}
            override fun onReturnedToApplication() {}
            override fun onImpression(impressionData: ImpressionData?) {
              adShown(placementReference)
            }
          })
        }
      }
      else -> {
        Crashlytics.log("HornetApp", "Failed to create ad placement $placementReference: Invalid format")
        null
      }
    }
    // Only a non-null loader is stored, and the return value reports exactly that.
    adLoader?.let { adLoaderMap[placementReference] = it }
    return adLoader != null
  }

  override fun createVideoPlacement(context: Context, placementReference: String) {
    // not supported
  }

  override fun getMRecAdForProvider(): MRecAd = YandexMRecAd()

  /**
   * A missing tag is logged and then falls through to null. For a native loader the cast expects
   * customAdView to be null or an IYandexNativeView, and the result is null until that view
   * exists.
   */
  override fun getPlacementView(placementTag: String): View? {
    if (!adLoaderMap.contains(placementTag)) {
      Crashlytics.log("HornetApp", "<yy> Failed to load ad placement $placementTag for provider $provider: placement does not exists")
    }

    return when (val adLoader = adLoaderMap[placementTag]) {
      is YandexNativeLoader -> {
        (adLoader.customAdView as IYandexNativeView?)?.view
      }
      is BannerAdView -> {
        adLoader
      }
      else -> null
    }
  }

  /**
   * Returns true only when a new banner request was sent. A repeat call, a non-banner entry or a
   * missing tag returns false.
   */
  override suspend fun loadBannerAd(placementReference: String): Boolean {
    if (adLoaderMap.contains(placementReference)) {
      val adLoader = adLoaderMap[placementReference]

      if (adLoader is BannerAdView) {
        // The flag marks a banner whose load has already been started. Later calls send no new
        // request: they report success again through notifyAdLoaded and return false. A failed
        // load sets the flag back to false.
        if (autoLoadingMap[placementReference] != true) {
          // The request carries the shared keywords as context tags and the age from setAge.
          adLoader.loadAd(
            AdRequest.Builder()
              .setContextTags(keywords)
              .setAge("$age")
              .setGender("male")
              .build()
          )
          autoLoadingMap[placementReference] = true
          return true
        } else {
          notifyAdLoaded(placementReference)
          Crashlytics.log("HornetApp", "Placement $placementReference for provider $provider is already loading")
        }
      } else {
        Crashlytics.log("HornetApp", "Failed to load ad placement $placementReference for provider $provider: incompatible ad type")
      }
    } else {
      Crashlytics.log("HornetApp", "Failed to load ad placement $placementReference for provider $provider: placement does not exists")
    }

    return false
  }

  /**
   * MREC placements are stored as BannerAdViews, so they share the banner path and its
   * autoLoadingMap flag.
   */
  override suspend fun loadMRecAd(placementReference: String): Boolean {
    return loadBannerAd(placementReference)
  }

  /**
   * Returns true when a request is sent, which happens only while the placeholder holds no unshown
   * ad. An ad that is already available returns false without calling notifyAdLoaded again.
   */
  override suspend fun loadInterstitialAd(placementReference: String): Boolean {
    if (adLoaderMap.contains(placementReference)) {
      val adPlaceholder = adLoaderMap[placementReference]

      if (adPlaceholder is InterstitialAdPlaceholder) {
        if (!adPlaceholder.isAvailable) {
          adPlaceholder.interstitialAdLoader.loadAd(
            AdRequestConfiguration.Builder(adPlaceholder.adUnitId)
              .build()
          )
          return true
        }
      } else {
        Crashlytics.log("HornetApp", "Failed to load ad placement $placementReference for provider $provider: incompatible ad type")
      }

      // Reached when the placeholder already holds an ad or the entry has the wrong type.
      autoLoadingMap[placementReference] = true
    } else {
      Crashlytics.log("HornetApp", "Failed to load ad placement $placementReference for provider $provider: placement does not exists")
    }

    return false
  }

  /**
   * Any missing tag or non-native entry is logged as missing. Every call starts a new load, with
   * no check for one already in flight.
   */
  override suspend fun loadNativeAd(placementReference: String): Boolean {
    val adLoader = adLoaderMap[placementReference]

    if (adLoader is YandexNativeLoader) {
      adLoader.load(placementReference)
      return true
    } else {
      Crashlytics.log("HornetApp", "Failed to load ad placement $placementReference for provider $provider: placement does not exists")
      return false
    }
  }

  /**
   * The when has only an else branch, so every existing placement is logged as incompatible and
   * marked in autoLoadingMap without sending any request.
   */
  override fun loadVideoAd(placementReference: String) {
    if (adLoaderMap.contains(placementReference)) {
      val adLoader = adLoaderMap[placementReference]

      when (adLoader) {
        else -> {
          Crashlytics.log("HornetApp", "Failed to load video ad placement $placementReference for provider $provider: incompatible ad type")
        }
      }

      autoLoadingMap[placementReference] = true
    } else {
      Crashlytics.log("HornetApp", "Failed to load ad placement $placementReference for provider $provider: placement does not exists")
    }
  }

  override fun onActivityPause(activity: PresenterBaseActivity<*>) {
    // OK we're not going to handle this
  }

  /**
   * Every resume fetches consent information and asks for an update with the under-age tag off.
   * Both callbacks are empty, so the result is only kept in consentInformation.
   */
  override fun onActivityResume(activity: PresenterBaseActivity<*>) {
    val params = ConsentRequestParameters
      .Builder()
      .setTagForUnderAgeOfConsent(false)
      .build()

    consentInformation = UserMessagingPlatform.getConsentInformation(activity).apply {
      requestConsentInfoUpdate(
        activity,
        params,
        {
          // we don't handle this, nothing saved
        },
        { }
      )
    }
  }

  /**
   * Only BannerAdView and InterstitialAdPlaceholder entries reach adLoadSuccess, with a null ad.
   * Native loads report through their own listener, and a missing tag returns early because the
   * lookup gives null.
   */
  private fun notifyAdLoaded(placementReference: String) {
    val adView = adLoaderMap[placementReference]

    if (adView !is BannerAdView && adView !is InterstitialAdPlaceholder) {
      return
    }

    if (placementReference == "hpb" ||
      placementReference == "htb"
    ) {
      System.currentTimeMillis()
    }

    adLoadSuccess(placementReference, null)
  }

  override fun setAge(age: Int) {
    this.age = age
  }

  override fun setGender(gender: String) {
    // not implemented
  }

  /**
   * The completion callback is empty, so nothing here waits for SDK initialization to finish.
   */
  override fun setup(application: Application) {
    MobileAds.initialize(application) { }
  }

  /**
   * Returns true only for an interstitial placeholder whose isAvailable is set. Clearing the flag
   * lets the next loadInterstitialAd call request a new ad.
   */
  override fun showFullscreenPlacement(activity: Activity, placementTag: String): Boolean {
    var showed = false

    adLoaderMap[placementTag]?.let { adController ->
      if (adController is InterstitialAdPlaceholder && adController.isAvailable) {
        adController.interstitialAd?.show(activity)
        adController.isAvailable = false
        showed = true
      }
    }

    return showed
  }
}
