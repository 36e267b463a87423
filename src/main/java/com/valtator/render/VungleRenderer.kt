/*
 * Chooses how to show a Vungle ad from its render info and type, and builds the matching Vungle
 * SDK loader inside a controller. The blocking render returns a VungleFullScreenAdController for
 * the caller. The inline render builds a native or banner controller, hands it to the listener and
 * then starts loading with the ad's markup. Factory registers the renderer so both paths can find
 * it.
 */
package com.valtator.render

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

import com.valtator.NimbusAd
import com.valtator.NimbusError
import com.valtator.NimbusError.ErrorType.RENDERER_ERROR
import com.valtator.internal.Component
import com.valtator.internal.Logger
import com.valtator.render.internal.`AdLoader$load$1`
import com.valtator.request.internal.RenderType
import com.vungle.ads.InterstitialAd
import com.vungle.ads.NativeAd
import com.vungle.ads.RewardedAd
import com.vungle.ads.VungleAdSize
import com.vungle.ads.VungleBannerView

/**
 * An AdRenderer that knows how to load and display Vungle Ads
 */
object VungleRenderer : Renderer, Renderer.Blocking {

    interface Delegate

    override fun render(context: Context, ad: NimbusAd): AdController? {
        return try {
            val renderType = when {
                // A missing is_rewarded key becomes the string "null", which toBoolean reads as
                // false. Rewarded is tested before type, so it wins over any type.
                ad.renderInfo()["is_rewarded"].toString().toBoolean() -> RenderType.Rewarded
                ad.type() == "static" -> RenderType.Static
                ad.type() == "video" -> RenderType.Video
                ad.type() == "native" -> RenderType.Native
                else -> RenderType.Static
            }

            // Only rewarded ads get a RewardedAd. Static, video, native and unknown types all load
            // through InterstitialAd.
            val loader = when (renderType) {
                RenderType.Rewarded -> RewardedAd(context, ad.placementId()!!)
                else -> InterstitialAd(context, ad.placementId()!!)
            }

            VungleFullScreenAdController(ad, loader, ad.markup())
        } catch (t: Throwable) {
            Logger.log(5, "Error loading Vungle Ad: ${t.localizedMessage}")
            null
        }
    }

    override fun render(ad: NimbusAd, container: ViewGroup, listener: `AdLoader$load$1`) {
        try {
            val renderType = when {
                ad.renderInfo()["is_rewarded"].toString().toBoolean() -> RenderType.Rewarded
                ad.type() == "static" -> RenderType.Static
                ad.type() == "video" -> RenderType.Video
                ad.type() == "native" -> RenderType.Native
                else -> RenderType.Static
            }

            when (renderType) {
                RenderType.Native -> {
                    val loader = NativeAd(container.context, ad.placementId()!!)
                    // This binder's adapter returns false, so the controller's onAdLoaded takes
                    // its binding-error path for a loaded native ad.
                    val controller = VungleNativeAdController(ad, VungleNativeAdController.ViewBinder {
                        false
                    })

                    // The listener is attached and the controller is handed over before load
                    // starts, so load callbacks reach a controller the caller already holds. Blank
                    // markup is sent as null.
                    loader.adListener = controller
                    listener.onAdRendered(controller)
                    loader.load(ad.markup().ifBlank { null })
                }
                else -> {
                    val loader = VungleBannerView(
                        container.context,
                        ad.placementId()!!,
                        when (ad.height()) {
                            50 -> when (ad.width()) {
                                320 -> VungleAdSize.BANNER
                                300 -> VungleAdSize.BANNER_SHORT
                                else -> VungleAdSize.getAdSizeWithWidthAndHeight(ad.width(), ad.height())
                            }
                            90 -> VungleAdSize.BANNER_LEADERBOARD
                            250 -> VungleAdSize.MREC
                            else -> VungleAdSize.getAdSizeWithWidthAndHeight(ad.width(), ad.height())
                        }
                    )
                    val controller = VungleBannerAdController(ad, loader)
                    val wrapper = NimbusAdView(container.context)
                    wrapper.addView(loader, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER))
                    container.addView(wrapper)
                    listener.onAdRendered(controller)
                    loader.load(ad.markup().ifBlank { null })
                }
            }
        } catch (t: Throwable) {
            listener.onError(NimbusError(RENDERER_ERROR, "Error loading Vungle Ad ${ad.placementId()}", t))
        }
    }

    class Factory : Component {
        override fun install() {
            // The same object serves both the blocking and the inline registry under the "vungle"
            // key.
            Renderer.BLOCKING.put("vungle", VungleRenderer)
            Renderer.INLINE.put("vungle", VungleRenderer)
        }
    }
}
