/*
 * Feed item holding one VLSCarouselActivity, tagged as VLSCarousel.
 */
package com.rensavik.android.repositories

import com.rensavik.android.features.vls.carousel.util.VLSCarouselActivity

class VLSCarouselContent(
    val activity: VLSCarouselActivity
) : Content(ContentType.VLSCarousel)
