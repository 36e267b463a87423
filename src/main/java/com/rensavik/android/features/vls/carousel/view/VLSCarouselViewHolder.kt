/*
 * Row holder for a carousel: unless a view is passed in, it builds a VLSCarouselView on the row's
 * own item view, which callers reach through carouselView.
 */
package com.rensavik.android.features.vls.carousel.view

import android.view.View

import com.rensavik.commons.base.HornetViewHolder

open class VLSCarouselViewHolder(itemView: View,
                                 carouselType: VlsCarouselContainerType,
                                 val carouselView: VLSCarouselViewInterface = VLSCarouselView(parentView = itemView, carouselType = carouselType)
                                 ) : HornetViewHolder(itemView) {
    companion object
}
