/*
 * Takes Pangle interstitial load results for a PangleController: it stores a loaded ad on that
 * controller, tells the controller's callback, then runs an optional follow-up action.
 */
package com.rensavik.android.ads.providers.pangle

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener

class PangleInterstitialLoadListener(private val owner: PangleController,
                                     private val onLoaded: (() -> Unit)?): PAGInterstitialAdLoadListener {

    override fun onAdLoaded(interstitialAd: PAGInterstitialAd) {
        owner.interstitialAd = interstitialAd
        owner.adControllerCallBack?.onAdLoaded(owner.tag)
        // Runs after the ad is stored, so a call to owner.showInterstitial finds it.
        onLoaded?.invoke()
    }

    override fun onError(code: Int, message: String) {
        owner.adControllerCallBack?.onAdFailed(owner.tag)
    }
}
