/*
 * Records a gift-send attempt only when tracking info with a source is given.
 */
package io.wondrous.sns.data.events

import io.wondrous.sns.data.events.model.SnsSendGiftAttemptedEvent
import io.wondrous.sns.data.model.ProductTrackingInfo

fun EventsRepository.trackSendGift(orderId: String, trackingInfo: ProductTrackingInfo?) {
    // A null viewId is sent as the text "null", because toString on a nullable value returns that.
    trackingInfo?.source?.let { source ->
        trackEvent(
            SnsSendGiftAttemptedEvent(
                source,
                orderId,
                trackingInfo?.viewId.toString()
            )
        )
    }
}
