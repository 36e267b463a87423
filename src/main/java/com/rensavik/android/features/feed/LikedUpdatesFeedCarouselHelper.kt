/*
 * Holds no members; it declares only an empty companion object.
 */
package com.rensavik.android.features.feed

class LikedUpdatesFeedCarouselHelper {
    @Suppress("ConvertObjectToDataObject")
    companion object
}
