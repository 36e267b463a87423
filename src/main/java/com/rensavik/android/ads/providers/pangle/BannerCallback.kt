/*
 * Places a PangleController's loaded banner view into a host FrameLayout, and ignores every other
 * ad event.
 */
package com.rensavik.android.ads.providers.pangle

import android.widget.FrameLayout
import com.rensavik.android.ads.providers.AdControllerCallBack

class BannerCallback(private val controller: PangleController, private val layout: FrameLayout?) : AdControllerCallBack {

    override fun onAdLoaded(placementTag: String) {
        // Nothing happens when the controller has no banner ad or banner view yet, or when the
        // layout is null.
        controller.bannerAd?.bannerView?.also {
            // Clearing the layout first means a repeated load replaces the old banner view rather
            // than stacking a second one.
            layout?.removeAllViews()
            layout?.addView(it)
        }
    }

    override fun onAdFailed(placementTag: String) {
    }

    override fun onAdImpression(placementTag: String) {
    }

    override fun onFullscreenAdOpened(placementTag: String) {
    }

    override fun onFullscreenAdClosed(placementTag: String) {
    }
}
