/*
 * Wraps a VungleBannerView as an ad controller. Construction registers the controller as the
 * banner's listener. destroy returns at once if the state is already DESTROYED; otherwise it
 * finishes the banner, unregisters it, detaches the container view and drops the banner reference,
 * then dispatches DESTROYED.
 */
package com.valtator.render

import android.view.View
import android.view.ViewGroup

import com.valtator.NimbusAd
import com.vungle.ads.BannerAdListener
import com.vungle.ads.VungleBannerView

internal class VungleBannerAdController(
    nimbusAd: NimbusAd,
    var banner: VungleBannerView?
) : BaseVungleAdController(nimbusAd), BannerAdListener {
    init {
        banner?.setAdListener(this)
    }

    override fun destroy() {
        if (state == AdState.DESTROYED) return
        banner?.run {
            runCatching {
                finishAd()
                setAdListener(null)
                // view comes from getView, which reads banner's parent, so this runs before banner
                // is cleared.
                this@VungleBannerAdController.view?.run { (parent as? ViewGroup)?.removeView(this) }
                this@VungleBannerAdController.banner = null
            }
        }
        dispatchAdEvent(AdEvent.DESTROYED)
    }

    override fun getView() = banner?.parent as? View
}
