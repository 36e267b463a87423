/*
 * Debug screen that opens the AppLovin mediation debugger and builds, loads and attaches a banner
 * and an MREC as soon as it is created. Two buttons create and load an interstitial, then show it.
 * Every controller uses its constructor's default ad unit id and has no AdControllerCallBack.
 */
package com.rensavik.android.ads.providers.applovin

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.applovin.sdk.AppLovinSdk
import com.rensavik.android.R
import com.rensavik.android.databinding.DebugApplovinAdPreviewActivityBinding
import com.rensavik.commons.extensions.setOnClick

class AppLovinPreviewActivity : AppCompatActivity(R.layout.debug_applovin_ad_preview_activity){

    private lateinit var binding: DebugApplovinAdPreviewActivityBinding

    private lateinit var interstitialController: AppLovinInterstitialController
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        binding = DebugApplovinAdPreviewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.mediationDebugger.setOnClick {
            AppLovinSdk.getInstance(this).showMediationDebugger()
        }

        // isMrec is set before createBanner, which reads it. createBanner receives the
        // controller's own default ad unit id.
        val banner = AppLovinBannerController().apply {
            isMrec = false
            createBanner(adUnitId)
            loadBanner()
        }
        // If createBanner found no current activity, there is no view and the container stays
        // unchanged.
        AppLovinBannerController.attachBanner(banner, binding.adContainer)

        val mrec = AppLovinBannerController().apply {
            isMrec = true
            createBanner(adUnitId)
            loadBanner()
        }
        AppLovinBannerController.attachBanner(mrec, binding.mrecContainer)

        interstitialController = AppLovinInterstitialController()

        // Repeated taps do not create a new ad; they just reload the existing one.
        binding.createAd.setOnClick {
            interstitialController.run {
                createInterstitialAd(interstitialController.adUnitId)
                interstitialAd?.loadAd()
            }

        }
        // When the ad is not ready, nothing is shown and the false result is discarded.
        binding.showAd.setOnClick {
            interstitialController.showInterstitial()
        }
    }

}
