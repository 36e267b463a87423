/*
 * Displays one Yandex native ad in a full-screen layout. Construction inflates the layout into
 * this LinearLayout with data binding. setAd then builds a NativeAdViewBinder that maps each ad
 * asset to a child view, and the ad fills those views itself. As an IYandexNativeView, view
 * returns this layout itself.
 */
package com.rensavik.commons.ads.yandex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.rensavik.commons.R
import com.rensavik.commons.databinding.YandexNativeFullScreenViewBinding
import com.rensavik.commons.extensions.debug
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

class YandexNativeFullScreenView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
	IYandexNativeView {
	
	/**
	 * attachToRoot is true, so the inflated layout becomes a child of this view during
	 * construction, before any setAd call can use binding.
	 */
	val binding: YandexNativeFullScreenViewBinding = DataBindingUtil
		.inflate(
			LayoutInflater.from(context),
			R.layout.yandex_native_full_screen_view,
			this,
			true
		)
	
	override val view: View
		get() = this
	
	override fun setAd(nativeAd: NativeAd) {
		visibility = View.VISIBLE
		
		// A fresh binder is built on each call, rooted at yandexNativeAdView, with the same
		// asset-to-view mapping every time.
		val viewBinder = NativeAdViewBinder.Builder(binding.yandexNativeAdView)
			.setFaviconView(binding.yandexFavIcon)
			.setDomainView(binding.yandexDomain)
			.setSponsoredView(binding.yandexSponsored)
			.setFeedbackView(binding.yandexFeedBack)
			.setMediaView(binding.yandexMedia)
			.setIconView(binding.yandexIcon)
			.setTitleView(binding.yandexTitle)
			.setPriceView(binding.yandexPrice)
			.setCallToActionView(binding.yandexCallToAction)
			.setWarningView(binding.yandexDisclaimer)
			.build()
		
		// A NativeAdException from binding is caught, so setAd does not throw it, and both views
		// made visible above stay visible after a failure.
		try {
			binding.yandexNativeAdView.visibility = View.VISIBLE
			nativeAd.bindNativeAd(viewBinder)
		} catch (exception: NativeAdException) {
			binding.debug("<yy> exception = $exception", true)
		}
	}
	
	private fun setIconPlaceholder(imageView: ImageView) {
		imageView.post {
			if (imageView.visibility == View.VISIBLE) {
				return@post
			}
			imageView.visibility = View.VISIBLE
			imageView.setImageResource(R.drawable.hornet_ad_placeholder_profile)
		}
	}
}
