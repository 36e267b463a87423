/*
 * Hosts a native ad view inside a list row and binds ad data to it. The constructor adds the ad
 * view to the row container and then finds the inner NativeAdView, which is either the ad view
 * itself or a child with the ad_view id. bind then picks a binding call based on the ad view's
 * runtime type.
 */
package com.rensavik.android.adapter

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.formats.NativeAppInstallAdView
import com.google.android.gms.ads.formats.NativeContentAdView
import com.rensavik.android.R
import com.rensavik.android.ads.NativeAd
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.views.nativeads.NativeAdView

class AdViewHolder(
        itemView: ViewGroup,
        private val adView: View
) : BaseViewHolder(itemView) {
    var nestedAdView: NativeAdView

    init {
        itemView.addView(adView)
        nestedAdView = (adView as? NativeAdView) ?: adView.findViewById(R.id.ad_view)
    }

    fun bind(nativeAd: NativeAd) {
        // If the view matches none of the three branches, the when falls through and nothing is
        // bound.
        when (adView) {
            is NativeAdView -> adView.bind(nativeAd)
            is NativeAppInstallAdView -> nestedAdView.bind(nativeAd, adView)
            is NativeContentAdView -> nestedAdView.bind(nativeAd, adView)
        }
    }
}
