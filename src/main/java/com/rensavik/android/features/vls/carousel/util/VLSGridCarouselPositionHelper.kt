/*
 * Keeps a column span, and the nested PlaceHolder object has no members.
 */
package com.rensavik.android.features.vls.carousel.util

class VLSGridCarouselPositionHelper(val columnSpan: Int) {
    object PlaceHolder
}
