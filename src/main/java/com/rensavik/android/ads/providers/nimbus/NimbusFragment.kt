/*
 * Shows Nimbus test ads on demand: each button asks for a banner, MREC, half-screen, interstitial
 * or video ad, and non-interstitial ads are placed in one shared adLayout. onCreate builds a
 * single NimbusController and passes this fragment to it as listener. onCreateView then inflates
 * the views and wires the buttons. requestBanner and the video handler clear the layout, set the
 * controller's format and hand a request, the layout and the controller's listener to a new
 * NimbusAdManager. Ad events and errors that reach this fragment are only logged.
 */
package com.rensavik.android.ads.providers.nimbus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valtator.NimbusAdManager
import com.valtator.NimbusError
import com.valtator.openrtb.request.Format
import com.valtator.render.AdController
import com.valtator.render.AdEvent
import com.valtator.request.NimbusRequest
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.databinding.FragmentFanDemoBinding
import com.rensavik.commons.extensions.setOnClick

class NimbusFragment : Fragment(), AdController.Listener {
    /**
     * Null until onCreateView assigns it, so every click handler reaches views through safe calls.
     */
    private var binding: FragmentFanDemoBinding? = null

    /**
     * Created in onCreate, before any click can happen; handlers do nothing while it is null.
     */
    private var controller: NimbusController? = null

    /**
     * Given to the controller at creation; the request paths read the unit id back from the
     * controller, not from this field.
     */
    val unitId = "/NETWORK_CODE/android_mrec_nimbus_debug"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        controller = NimbusController(Format.HALF_SCREEN, unitId, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentFanDemoBinding.inflate(inflater, container, false)

        binding?.bannerButton?.setOnClick {
            requestBanner(Format.BANNER_320_50)
        }

        binding?.mrecButton?.setOnClick {
            requestBanner(Format.BANNER_300_250)
        }

        binding?.halfButton?.setOnClickListener {
            requestBanner(Format.HALF_SCREEN)
        }

        // The interstitial uses its own literal unit id instead of the controller's.
        binding?.intersititalButton?.setOnClick {
            controller?.showInterstitial(
                activity, "nimbus_android_tablet_interstitial"
            )
        }

        binding?.videoButton?.setOnClick {
            controller?.let { controller ->
                val adLayout = binding?.adLayout
                val adUnitId = controller.adUnitId
                // The format is set to 300x250 even though the video request itself carries only
                // the unit id.
                controller.format = Format.BANNER_300_250
                if (adLayout != null) {
                    // Clearing first makes a new ad replace the previous one instead of stacking
                    // beside it.
                    adLayout.removeAllViews()
                    "nimbus> showVideo".debug(adLayout)
                    NimbusAdManager().showAd(
                        NimbusRequest.forVideoAd(adUnitId), adLayout, controller.nimbusListener
                    )
                }
            }
        }

        // Non-null here because the binding was assigned just above.
        return binding!!.root
    }

    /**
     * Sets the controller's format to the chosen size and requests a banner of that size into the
     * shared layout. Nothing happens if the controller or the layout is missing.
     */
    fun requestBanner(format: Format) {
        controller?.let { controller ->
            val adLayout = binding?.adLayout
            val adUnitId = controller.adUnitId
            controller.format = format
            if (adLayout != null) {
                adLayout.removeAllViews()
                "nimbus> showBanner1".debug(adLayout)
                // A fresh NimbusAdManager is made for every request.
                NimbusAdManager().showAd(
                    NimbusRequest.forBannerAd(adUnitId, format, 0), adLayout, controller.nimbusListener
                )
            }
        }
    }

    /**
     * Only logs the event name; no state changes.
     */
    override fun onAdEvent(event: AdEvent) {
        debug("<>onAdEvent ${event.name}")
    }

    override fun onError(error: NimbusError) {
        debug("<>onError ${error.message}")
    }
}
