/*
 * Controls a Vungle native ad by acting as the SDK's load listener. A loaded NativeAd is stored in
 * the ViewBinder, whose adapter then binds it to views. A true result from the adapter reports
 * LOADED. A wrong ad type or a false result reports an error and then destroys, which unregisters
 * the view and drops the ad.
 */
package com.valtator.render

import com.valtator.NimbusAd
import com.valtator.NimbusError
import com.valtator.NimbusError.ErrorType.RENDERER_ERROR
import com.vungle.ads.BaseAd
import com.vungle.ads.NativeAd
import com.vungle.ads.NativeAdListener

class VungleNativeAdController(
    nimbusAd: NimbusAd,
    val viewBinder: ViewBinder,
) : BaseVungleAdController(nimbusAd), NativeAdListener {

    override fun destroy() {
        if (state == AdState.DESTROYED) return
        viewBinder.run {
            ad?.unregisterView()
            ad?.adListener = null
            ad = null
        }
        dispatchAdEvent(AdEvent.DESTROYED)
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        // Validate that the ad is a NativeAd, else fire an error
        if (baseAd !is NativeAd) {
            dispatchError(NimbusError(RENDERER_ERROR, "Error loading native ad."))
            destroy()
            return
        }

        viewBinder.run {
            ad = baseAd
            // ad is set first so that the adapter, which runs with the binder as its receiver, can
            // read it.
            if (bindingAdapter.invoke(this)) {
                dispatchAdEvent(AdEvent.LOADED)
            } else {
                dispatchError(NimbusError(RENDERER_ERROR, "Error binding native view. Please set VungleRenderer.delegate"))
                destroy()
            }
        }
    }

    class ViewBinder(@JvmField val bindingAdapter: ViewBinder.() -> Boolean) {
        @JvmField var ad: NativeAd? = null
    }
}
