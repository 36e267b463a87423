package com.rensavik.android.ads.native_

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.ads.AdControllerImpl
import com.rensavik.android.ads.MRecAd
import com.rensavik.commons.ads.google.NativeAdWrapper

/**
 * A grid cell that shows either a native ad (its logo, headline, text and call to action) or an
 * MRec banner of the ad's provider, with a button that lets the member remove ads.
 */
class HybridAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Whether an ad has been put into this view; a view that has one keeps it.
     */
    var adSet: Boolean = false

    /**
     * Called when the member taps "Remove ads".
     */
    var onDismissAdListener: (() -> Any?)? = null

    /**
     * The native ad shown, if any.
     */
    var nativeAd: NativeAdWrapper? = null
        private set

    private val logoView = ImageView(context)
    private val headlineView = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
    private val descriptionView = TextView(context)
    private val ctaView = Button(context)
    private val nativeAdView = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(logoView, LinearLayout.LayoutParams(WRAP, WRAP))
        addView(headlineView)
        addView(descriptionView)
        addView(ctaView)
    }
    private val mrecContainer = FrameLayout(context)
    private val removeAdsView = Button(context).apply {
        setText(R.string.remove_ads)
        setOnClickListener { onDismissAdListener?.invoke() }
    }

    init {
        addView(nativeAdView, LayoutParams(MATCH, WRAP, Gravity.CENTER))
        addView(mrecContainer, LayoutParams(WRAP, WRAP, Gravity.CENTER))
        addView(removeAdsView, LayoutParams(WRAP, WRAP, Gravity.BOTTOM or Gravity.END))
        nativeAdView.visibility = View.GONE
        mrecContainer.visibility = View.GONE
    }

    fun hideNativeAdView() {
        nativeAdView.visibility = View.GONE
    }

    /**
     * Shows the ad's assets; the media content is shown by the providers' own ad views.
     */
    fun attachPreparedNativeAd(ad: NativeAdWrapper) {
        nativeAd = ad
        ad.isShown = true
        logoView.setImageDrawable(ad.logo)
        logoView.visibility = if (ad.logo != null) View.VISIBLE else View.GONE
        headlineView.text = ad.headline
        descriptionView.text = ad.description
        ctaView.text = ad.cta
        ctaView.visibility = if (ad.cta.isNullOrEmpty()) View.GONE else View.VISIBLE
        nativeAdView.visibility = View.VISIBLE
    }

    /**
     * Shows the MRec banner of the ad's provider, taking it from wherever it was shown before;
     * null removes the MRec.
     */
    fun attachPreparedMRec(mrec: MRecAd?) {
        mrecContainer.removeAllViews()
        val banner = mrec?.let { AdControllerImpl.getProvider(it.provider).getPlacementView(MREC_TAG) }
        if (banner == null) {
            mrecContainer.visibility = View.GONE
            return
        }
        (banner.parent as? ViewGroup)?.removeView(banner)
        mrecContainer.addView(banner, LayoutParams(WRAP, WRAP, Gravity.CENTER))
        mrecContainer.visibility = View.VISIBLE
    }

    private companion object {
        const val MREC_TAG = "hmrec"
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
