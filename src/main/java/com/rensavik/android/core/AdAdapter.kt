/*
 * Lets a progress adapter mix list items with ads. getItemViewType maps each NativeAd, by network
 * and ad type, and each MRecAd to a view-type constant. onCreateViewHolder builds the matching
 * layout. onBindViewHolder then dispatches on the holder's root view class to bind the ad and wire
 * its remove-ads button to the listener. Non-ad items fall through to the parent adapter.
 */
package com.rensavik.android.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.formats.NativeAppInstallAdView
import com.google.android.gms.ads.formats.NativeContentAdView
import com.rensavik.android.R
import com.rensavik.android.adapter.MRecViewHolder
import com.rensavik.android.ads.MRecAd
import com.rensavik.android.ads.NativeAd
import com.rensavik.android.ads.providers.AdProvider
import com.rensavik.android.utils.helpers.inflateLayout
import com.rensavik.android.views.nativeads.NativeAdView
import com.rensavik.android.views.nativeads.NativeAdView_
import com.rensavik.android.views.nativeads.NativeMopubAdView

/**
 * An adapter for adapting [com.rensavik.android.ads.NativeAd] and [com.rensavik.android.ads.MRecAd] AND Admob/Mopub NativeAds,
 * this supports AdMob and Mopub ads specifically with the relevant ViewHolder and layout defined here,
 */
abstract class AdAdapter<T : Any>(val listener: AdAdapterClickListener<Any?>) :
                ProgressAdapter<T>() {
    /**
     * These are the view-type ids for ad rows, and they must not collide with the ids the parent
     * adapter returns for its own rows.
     */
    companion object {
        const val AD = 102
        const val CONTENT_AD = 103
        const val INSTALL_AD = 104
        const val MOPUB_AD = 105
        const val MREC_AD = 109
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is NativeAd -> when {
                // AdMob and DFP ads both use AdMob layouts: content ads get CONTENT_AD, and every
                // other ad type gets the install layout.
                item.network == AdProvider.NativeAdNetwork.ADMOB || item.network == AdProvider.NativeAdNetwork.DFP -> when {
                    item.adType == AdProvider.NativeAdType.CONTENT_AD -> CONTENT_AD
                    else -> INSTALL_AD
                }
                item.network == AdProvider.NativeAdNetwork.MOPUB -> MOPUB_AD
                else -> AD
            }
            item is MRecAd -> MREC_AD
            else -> super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when(viewType) {
            // MRec rows are inflated without attaching to the parent and are given a no-op
            // callback.
            MREC_AD -> MRecViewHolder(LayoutInflater.from(parent.context).
                    inflate(R.layout.mrec_recyclerview_item, parent, false), {})
            CONTENT_AD -> AdmobAdViewHolder(parent.inflateLayout(R.layout.native_grid_content_ad))
            INSTALL_AD -> AdmobAdViewHolder(parent.inflateLayout(R.layout.native_grid_install_ad))
            // Mopub and generic native ads use a plain BaseViewHolder, and binding later relies on
            // the class of the root view.
            MOPUB_AD -> BaseViewHolder(parent.inflateLayout(R.layout.native_mopub_ad_container))
            AD -> BaseViewHolder(NativeAdView_.build(parent.context))
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // A native ad is marked shown on its first bind, so repeated binds while scrolling report
        // it to the listener only once.
        if(getItem(holder.adapterPosition) is NativeAd ) {
            val ad = getItem(holder.adapterPosition) as NativeAd
            if(!ad.isShown) {
                listener.onAdShown(ad)
                ad.isShown = true
            }
        }
        // Dispatch goes by the class of the root view, not by viewType, so each layout's root type
        // decides how the row binds.
        when (holder.itemView) {
            is NativeAdView -> (holder.itemView as NativeAdView).apply {
                bind(getItem(holder.adapterPosition) as NativeAd)
                removeAds.setOnClickListener {
                    // A click can arrive after the row was removed, when adapterPosition is
                    // NO_POSITION, and this check skips such clicks.
                    if (holder.adapterPosition != RecyclerView.NO_POSITION)
                        listener.onRemoveAds(getItem(holder.adapterPosition))
                }
            }
            is NativeMopubAdView -> {

                (getItem(holder.adapterPosition) as NativeAd).attachToLayout(holder.itemView as ViewGroup)

                holder.itemView.findViewById<View>(R.id.remove_ads).setOnClickListener {
                    if (holder.adapterPosition != RecyclerView.NO_POSITION)
                        listener.onRemoveAds(getItem(holder.adapterPosition))
                }
            }
            is NativeAppInstallAdView -> {
                // Install and content roots come only from the INSTALL_AD and CONTENT_AD layouts,
                // so the holder is an AdmobAdViewHolder whose inner NativeAdView binds against the
                // platform root.
                val vh = holder as AdmobAdViewHolder
                vh.adView.apply {
                    bind(getItem(vh.adapterPosition) as NativeAd, holder.itemView as NativeAppInstallAdView)
                    removeAds.setOnClickListener {
                        if (vh.adapterPosition != RecyclerView.NO_POSITION)
                            listener.onRemoveAds(getItem(vh.adapterPosition))
                    }
                }
            }
            is NativeContentAdView -> {
                val vh = holder as AdmobAdViewHolder
                vh.adView.apply {
                    bind(getItem(vh.adapterPosition) as NativeAd, holder.itemView as NativeContentAdView)
                    removeAds.setOnClickListener {
                        if (vh.adapterPosition != RecyclerView.NO_POSITION)
                            listener.onRemoveAds(getItem(vh.adapterPosition))
                    }
                }
            }
            // A ConstraintLayout root that matched none of the ad cases is skipped, and every
            // other view binds through the parent adapter.
            !is ConstraintLayout -> super.onBindViewHolder(holder, position)
        }
    }


    class AdmobAdViewHolder(itemView: View): BaseViewHolder(itemView) {
        val adView: NativeAdView = itemView.findViewById(R.id.ad_view)
    }
}
