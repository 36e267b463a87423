/*
 * Shows one native ad fullscreen. Each ad posted to the view model's activeNativeAdLiveData is set
 * as the layout's binding variable, then wired according to the concrete SDK type of sourceAd. A
 * Google ad that has media is attached to the Google NativeAdView along with its asset views. A
 * Yandex ad hides the Google views and is placed in the Yandex fullscreen view. Remove-ads taps
 * are forwarded to the activity if it implements IRemveAdsView.
 */
package com.rensavik.commons.ads.google

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import com.rensavik.commons.R
import com.rensavik.commons.ads.IRemveAdsView
import com.rensavik.commons.base.fragment.HornetViewModelFragment
import com.rensavik.commons.databinding.ItemNativeAdBinding
import com.rensavik.commons.extensions.setOnClick
import com.yandex.mobile.ads.nativeads.NativeAd as YandexNativeAd

open class NativeFullscreenAdFragment : HornetViewModelFragment<NativeFullscreenViewModel, ItemNativeAdBinding>(R.layout.item_native_ad) {
    /**
     * Marked final so subclasses cannot override it; it only calls super.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * ViewModelProvider returns the same instance for this fragment on every access, so the getter
     * does not create a new model each time.
     */
    override val viewModel: NativeFullscreenViewModel
        get() = ViewModelProvider(this)[NativeFullscreenViewModel::class.java]
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            // The observer is registered in onCreate with the fragment as owner, so it receives
            // updates while the fragment is at least started.
            viewModel.activeNativeAdLiveData.observe(this) {
                viewBinding.nativeAd = NativeFullscreenAdBinding(it)
                when (val adObject = it.sourceAd) {
                    is NativeAd -> {
                        // A Google ad without media content gets only the binding variable and no
                        // view wiring.
                        if (it.mediaContent != null) {
                            with(viewBinding) {
                                yandexContainer.isGone = true
                                // Asset views are registered before nativeAd is assigned, which is
                                // the order the Google SDK expects for click tracking.
                                nativeAdView.mediaView = mediaView
                                nativeAdView.callToActionView = cta
                                nativeAdView.headlineView = primary
                                nativeAdView.bodyView = body
                                nativeAdView.advertiserView = icon
                                // The icon view serves as the advertiser view and is hidden when
                                // the wrapper has no logo.
                                icon.isGone = it.logo == null
                                nativeAdView.nativeAd = adObject
                                // This cast relies on mediaContent being Google MediaContent
                                // whenever sourceAd is a Google NativeAd.
                                mediaView.mediaContent = it.mediaContent as MediaContent

                            }
                        }

                    }

                    is YandexNativeAd -> {
                        with(viewBinding) {
                            yandexContainer.isGone = true
                            nativeAdView.isGone = true
                            adNotificationView.isGone = true
                            yandexNativeFullScreenView.isVisible = true
                            yandexNativeFullScreenView.setAd(adObject)
                        }
                    }
                }
                // The listener is re-set on every update. as? gives null for a host that lacks the
                // interface, so the tap then does nothing.
                viewBinding.removeAds.setOnClick {
                    (activity as? IRemveAdsView)?.onRemoveAdsClicked()
                }
            }

    }
}
