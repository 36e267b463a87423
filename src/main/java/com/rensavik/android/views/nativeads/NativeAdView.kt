/*
 * Copies a NativeAd's image, title, description, sponsor badge, publisher and call-to-action into
 * child views, then lets the ad attach itself to a layout. The lateinit children are never
 * assigned here, so a subclass must set them before any bind call or bind throws. The overloads
 * for Google app-install and content ad views run the base bind without attaching, register the
 * children with the wrapper view, and attach the ad to that wrapper instead. Attach failures are
 * logged to Crashlytics, not rethrown.
 */
package com.rensavik.android.views.nativeads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.ads.formats.NativeAppInstallAdView
import com.google.android.gms.ads.formats.NativeContentAdView
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.ads.NativeAd
import com.rensavik.android.commons.firebase.Crashlytics

open class NativeAdView: LinearLayout {
    protected lateinit var image: ImageView
    protected lateinit var title: TextView
    protected lateinit var description: TextView
    protected lateinit var cta: Button
    protected lateinit var adSponsoredImage: LinearLayout
    protected lateinit var adPublisher: TextView
    protected lateinit var adInfoIcon: View
    protected lateinit var adInfoText: View
    lateinit var removeAds: ImageView


    /**
     * Both constructors make the view vertical, full parent width and as tall as its content.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    open fun bind(ad: NativeAd, attach: Boolean = true) {
        if (ad.image != null) {
            image.visibility = View.VISIBLE
            GlideApp.with(context).load(ad.image).placeholder(R.drawable.native_grid_placeholder).transition(DrawableTransitionOptions.withCrossFade()).into(image)
        } else {
            image.visibility = View.GONE
            // Clearing cancels any pending load so a reused view does not keep a previous ad's
            // image.
            GlideApp.with(context).clear(image)
        }

        title.text = ad.title

        // True for a null or blank description; the CTA then spans the full width, otherwise it
        // wraps its text.
        if (ad.description?.isBlank() != false) {
            description.visibility = View.GONE
            cta.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        } else {
            description.visibility = View.VISIBLE
            description.text = ad.description
            cta.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }

        // The badge must already be a View; it is detached first because ViewGroup.addView rejects
        // a child that still has a parent.
        if (ad.sponsoredImage != null && ad.sponsoredImage is View) {
            detachPreviousParent(ad.sponsoredImage!!)
            adInfoIcon.visibility = View.GONE
            adSponsoredImage.visibility = View.VISIBLE
            (ad.sponsoredImage as? ImageView)?.adjustViewBounds = true
            // Earlier badges are removed so the container holds only this ad's badge.
            if (adSponsoredImage.childCount >= 1) {
                adSponsoredImage.removeAllViews()
            }
            adSponsoredImage.addView(ad.sponsoredImage)
        } else {
            adSponsoredImage.visibility = View.GONE
            adInfoIcon.visibility = View.VISIBLE
        }

        // A publisher name replaces the generic info text; otherwise the info text shows.
        if (!ad.publisher.isNullOrBlank()) {
            adInfoText.visibility = View.GONE
            adPublisher.visibility = View.VISIBLE
            adPublisher.text = ad.publisher
        } else {
            adPublisher.visibility = View.GONE
            adInfoText.visibility = View.VISIBLE
        }

        cta.text = ad.cta

        // Callers pass false when the ad should attach to a different container, as the wrapper
        // overloads do.
        if (attach) {
            try {
                ad.attachToLayout(this)
            }
            catch (e: Exception) {
                Crashlytics.logException(e)
            }
        }
    }

    private fun detachPreviousParent(view: View) {
        val parent = view.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }

    fun bind(ad: NativeAd, itemView: NativeAppInstallAdView) {
        // Attaching is skipped here so the ad attaches to itemView, not to this view.
        bind(ad, false)
        itemView.setHeadlineView(title)
        itemView.setBodyView(description)
        itemView.setImageView(image)
        itemView.setCallToActionView(cta)
        try {
            ad.attachToLayout(itemView)
        }
        catch (e: Exception) {
            Crashlytics.logException(e)
        }
    }

    fun bind(ad: NativeAd, itemView: NativeContentAdView) {
        bind(ad, false)
        itemView.setHeadlineView(title)
        itemView.setBodyView(description)
        itemView.setImageView(image)
        itemView.setCallToActionView(cta)
        try {
            ad.attachToLayout(itemView)
        }
        catch (e: Exception) {
            Crashlytics.logException(e)
        }
    }
}
