/*
 * Native ad load callbacks by placement; NativeAdCache returns true only for its own.
 */
package com.rensavik.android.utils

interface OnNativeAdListener {
    fun onNativeAdLoaded(placementId: Int): Boolean
    fun onNativeAdFailed(placementId: Int): Boolean
}
