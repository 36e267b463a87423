/*
 * Declares nothing except an empty companion object, lint hint suppressed.
 */
package com.rensavik.android.features.feed

class SwcyoFeedCarouselHelper {
    @Suppress("ConvertObjectToDataObject")
    companion object
}
