/*
 * Runs a HyBid bid for one placement and turns the SDK's asynchronous load callback into a
 * BidResult. bid switches to the main dispatcher, creates or fetches the HyBid loader stored under
 * the placement tag in the provider's adLoaderMap, starts loading it, and suspends on a
 * CompletableDeferred. The first success or failure callback completes that deferred, and bid
 * points are divided by 1000 to give the price. proceedWithBid later reuses the same stored loader
 * to prepare the ad, shows banners and MRects at once, and reports the load success to the
 * provider.
 */
package com.rensavik.android.ads.providers.hybid

import android.annotation.SuppressLint
import android.content.Context
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.ads.providers.HornetBidder
import com.rensavik.commons.ads.PlacementType
import com.rensavik.commons.ads.bidders.BidResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd
import net.pubnative.lite.sdk.views.HyBidAdView
import net.pubnative.lite.sdk.views.HyBidBannerAdView
import net.pubnative.lite.sdk.views.HyBidMRectAdView

class HybidBidder(override val provider: HybidProvider) : HornetBidder(provider) {
    override val adBidder: String
        get() = "hybid"

    override suspend fun bid(
        placementTag: String,
        id: String,
        type: PlacementType,
        context: Context
    ): BidResult<*>? {
        return withContext(Dispatchers.Main) {
            val deferredResponse = CompletableDeferred<BidResult<*>?>()
            // The success flag is bid != null, so a load with no readable price still produces an
            // unsuccessful result; the error text comes from the throwable when there is one.
            fun CompletableDeferred<BidResult<*>?>.completeWithPrice(bid: Double?, throwable: Throwable?) =
                complete(createBidResult(placementTag, id, bid, bid != null, throwable?.message))

            // CompletableDeferred.complete only takes effect the first time; its Boolean result
            // from any later callback is ignored.
            @SuppressLint("CheckResult")
            fun success(bid: Double?) = deferredResponse.completeWithPrice(bid, null)

            @SuppressLint("CheckResult")
            fun error(throwable: Throwable) = deferredResponse.completeWithPrice(null, throwable)

            when (type) {
                PlacementType.INTERSTITIAL -> {
                    val listener: HyBidInterstitialAd.Listener =
                        object : HyBidInterstitialAd.Listener {
                            override fun onInterstitialLoaded() {
                                val placementLoader: Any? = provider.getPlacementLoader(placementTag)
                                // Price is bid points divided by 1000, e.g. 1500 points gives 1.5;
                                // if the stored loader is not a HyBidInterstitialAd, bid is null
                                // and the result counts as failed.
                                val bid =
                                    (placementLoader as? HyBidInterstitialAd)?.getBidPoints()?.let { it / 1000.0 }
                                success(bid)
                            }

                            override fun onInterstitialLoadFailed(throwable: Throwable) {
                                error(throwable)
                            }

                            // A single impression reports both the shown event and the
                            // fullscreen-opened event.
                            override fun onInterstitialImpression() {
                                provider.adShown(placementTag)
                                provider.fullscreenAdOpened(placementTag)
                            }

                            override fun onInterstitialDismissed() {
                                provider.fullscreenAdClosed(placementTag)
                            }

                            override fun onInterstitialClick() {
                            }
                        }
                    val interstitialAd = HyBidInterstitialAd(context, id, listener)
                    // Stored under the tag so that the lookup below and proceedWithBid find this
                    // same instance.
                    provider.adLoaderMap[placementTag] = interstitialAd
                }
                PlacementType.BANNER, PlacementType.MREC -> {
                    // Banner and MREC loaders come from the provider's createPlacement; the lookup
                    // below dispatches on whatever type it stored.
                    provider.createPlacement(placementTag, type, context)
                }
                else -> {
                }
            }

            // Dispatches on the stored loader's runtime type; a missing or unrecognised loader
            // completes at once with an error.
            val placementLoader: Any? = provider.getPlacementLoader(placementTag)
            if (placementLoader is HyBidBannerAdView) {
                placementLoader.load(id, object : HyBidAdView.Listener {
                    override fun onAdClick() {}
                    override fun onAdImpression() {
                        provider.adShown(placementTag)
                    }

                    override fun onAdLoadFailed(throwable: Throwable) {
                        error(throwable)
                    }

                    override fun onAdLoaded() {
                        val bid = placementLoader.getBidPoints() / 1000.0
                        success(bid)
                    }
                })

            } else if (placementLoader is HyBidMRectAdView) {
                placementLoader.load(id, object : HyBidAdView.Listener {
                    override fun onAdClick() {}
                    override fun onAdImpression() {
                        provider.adShown(placementTag)
                    }

                    override fun onAdLoadFailed(throwable: Throwable) {
                        error(throwable)
                    }

                    override fun onAdLoaded() {
                        val bid = placementLoader.getBidPoints() / 1000.0
                        success(bid)
                    }
                })
            } else if (placementLoader is HyBidInterstitialAd) {
                // Interstitial results arrive through the listener given to the constructor above,
                // not through a listener passed to load.
                placementLoader.load()
            } else {
                error(Throwable("Bid request failed to initialize"))
            }
            // Suspends until one of the listeners, or the error branch above, completes the
            // deferred.
            deferredResponse.await()
        }
    }


    override fun getBid(bidObject: Any?): Double {
        // Throws ClassCastException when bidObject is not a Number, and NullPointerException when
        // it is null.
        return (bidObject as Number).toDouble()
    }

    override fun proceedWithBid(bidResult: BidResult<*>) {
        val placementTag = bidResult.placementTag

        val placementLoader: Any? = getPlacementLoader(placementTag)
        if (placementLoader is HyBidBannerAdView) {
            placementLoader.prepare()
            placementLoader.show()
        } else if (placementLoader is HyBidMRectAdView) {
            placementLoader.prepare()
            placementLoader.show()
        } else if (placementLoader is HyBidInterstitialAd) {
            // Interstitials are only prepared here, not shown.
            placementLoader.prepare()
        }
        // Success is reported whichever loader type was found, including when no loader is stored.
        provider.adLoadSuccess(placementTag, null)
    }
}
