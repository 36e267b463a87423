/*
 * Displays one Yandex native ad inside the yandex_native_view layout, which also holds a removeAds
 * control. Construction inflates the layout into this LinearLayout with data binding. setAd maps
 * each ad asset to a child view through a NativeAdViewBinder and lets the ad fill them.
 * setRemoveAdListener wires the removeAds control separately.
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
import com.rensavik.commons.databinding.YandexNativeViewBinding
import com.rensavik.commons.extensions.debug
import com.rensavik.commons.extensions.setOnClick
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

class YandexNativeView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
	IYandexNativeView {
	
	/**
	 * attachToRoot is true, so the layout is added as this view's child during construction,
	 * before setAd or setRemoveAdListener can run.
	 */
	val binding: YandexNativeViewBinding = DataBindingUtil
		.inflate(
			LayoutInflater.from(context),
			R.layout.yandex_native_view,
			this,
			true
		)
	
	override val view: View
		get() = this
	
	override fun setAd(nativeAd: NativeAd) {
		visibility = View.VISIBLE
		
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
		
		// A NativeAdException from binding is caught, so setAd never throws it, and the views made
		// visible above stay visible.
		try {
			binding.yandexNativeAdView.visibility = View.VISIBLE
			nativeAd.bindNativeAd(viewBinder)
		} catch (exception: NativeAdException) {
			binding.debug("<yy> exception = $exception", true)
		}
	}
	
	/**
	 * setAd never touches removeAds, so this listener holds across ads. onClicked receives no
	 * arguments.
	 */
	fun setRemoveAdListener(onClicked: () -> Unit) {
		binding.removeAds.setOnClick { onClicked() }
	}
	
	private fun setIconPlaceholder(imageView: ImageView) {
		imageView.post {
			if (imageView.visibility == View.VISIBLE) {
				return@post
			}
			imageView.visibility = View.VISIBLE
			imageView.setImageResource(R.drawable.hornet_ad_placeholder_feed)
		}
	}
}
