package com.rensavik.commons.ads.native_

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import com.rensavik.commons.R
import com.rensavik.commons.ads.google.NativeAdWrapper
import com.rensavik.commons.ads.google.NativeFullscreenAdBinding
import com.rensavik.commons.databinding.AdNativeLandscapeBinding
import com.yandex.mobile.ads.nativeads.NativeAd as YandexNativeAd

/**
 * A native ad in the landscape card layout (ad_native_landscape): a Google ad fills the layout's
 * NativeAdView assets, a Yandex ad shows in its Yandex view, the same way the fullscreen ad
 * fragment does.
 */
class NativeAdLandscapeView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	val binding: AdNativeLandscapeBinding = DataBindingUtil.inflate(
		LayoutInflater.from(context),
		R.layout.ad_native_landscape,
		this,
		true
	)

	fun setAd(ad: NativeAdWrapper) {
		binding.setNativeAd(NativeFullscreenAdBinding(ad))
		when (val source = ad.sourceAd) {
			is NativeAd -> with(binding) {
				yandexNativeView.isGone = true
				nativeAdView.isVisible = true
				nativeAdView.mediaView = mediaView
				nativeAdView.callToActionView = cta
				nativeAdView.headlineView = primary
				nativeAdView.bodyView = body
				nativeAdView.iconView = icon
				icon.isGone = ad.logo == null
				nativeAdView.nativeAd = source
				(ad.mediaContent as? MediaContent)?.let { mediaView.mediaContent = it }
			}

			is YandexNativeAd -> with(binding) {
				nativeAdView.isGone = true
				yandexNativeView.isVisible = true
				yandexNativeView.setAd(source)
			}
		}
	}
}
