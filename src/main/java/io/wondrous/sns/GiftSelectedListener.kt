/*
 * A callback that receives the chosen video gift together with its tracking info.
 */
package io.wondrous.sns

import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.VideoGiftProduct

interface GiftSelectedListener {
    fun onGiftSelected(gift: VideoGiftProduct, giftTrackingData: ProductTrackingInfo)
}
