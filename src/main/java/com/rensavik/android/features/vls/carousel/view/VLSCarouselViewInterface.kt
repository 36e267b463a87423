/*
 * Contract between the presenter and the carousel: the presenter hands fetched results to
 * bindData, and verification results arrive through updateVerified; VLSCarouselView implements it.
 */
package com.rensavik.android.features.vls.carousel.view

import com.rensavik.android.features.vls.carousel.util.VLSCarouselActivity
import com.rensavik.android.models.net.response.Activities

interface VLSCarouselViewInterface {

    fun bind(activity: Activities.Activity)

    fun bindCachedData()

    fun bindData(data: Any, dataType: String)

    fun setTitleToLiveAndTrending()

    fun updateVerified(result: HashMap<Long, Boolean>)

    fun getAndBindData(vlsCarouselActivity: VLSCarouselActivity)
}
