/*
 * Debug screen with two buttons. The interstitial button only logs the request. The banner button
 * starts a native ad load through YandexNativeLoader. Every message goes through log, which writes
 * to the debug output and replaces the text in the logger view.
 */
package com.rensavik.android.ads.providers.yandex

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.databinding.DebugYandexNativeAdPreviewActivityBinding
import com.rensavik.commons.extensions.setOnClick

class YandexNativeAdPreviewActivity : AppCompatActivity(R.layout.debug_yandex_native_ad_preview_activity) {

    lateinit var binding: DebugYandexNativeAdPreviewActivityBinding
    var inter: YandexInterstitialrLoader? = null

    fun log(msg : String) {
        debug("<y> $msg")
        // binding is lateinit, so calling log before onCreate assigns it throws.
        binding.logger.text = msg
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = (DebugYandexNativeAdPreviewActivityBinding.inflate(layoutInflater).also {
            // This replaces the layout passed to the constructor, so the views on screen are the
            // ones this binding holds.
            setContentView(it.root)
        })
        inter = YandexInterstitialrLoader(this, ::log)
        binding.interstitialButton.setOnClick {
            log("Interstitial requested")
        }
        configureBanner()
    }

    private fun configureBanner() {
        val loader = YandexNativeLoader(log = ::log)
        // The message reads loader.tag, which load sets to "banner" before the request goes out.
        loader.onAdLoadedListener = { _ ->
            log("Banner loaded: ${loader.tag}")
        }
        binding.bannerButton.setOnClick {
            loader.load("banner")
        }
    }
}
