/*
 * Recycler list row holder whose item view is a landscape native ad view.
 */
package com.rensavik.commons.ads.native_

import com.rensavik.commons.base.HornetViewHolder

open class NativeAdViewHolder(
	val landscapeNativeAd: NativeAdLandscapeView
) : HornetViewHolder(landscapeNativeAd)
