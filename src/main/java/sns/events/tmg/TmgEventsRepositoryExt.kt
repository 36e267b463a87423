package sns.events.tmg

import io.wondrous.sns.data.events.EventsRepository
import io.wondrous.sns.data.events.model.SnsSendGiftAttemptedEvent
import io.wondrous.sns.data.model.ProductTrackingInfo

import sns.experimental.SnsInternal

/**
 * Track event that user attempted to send a gift.
 *
 * @param orderId id of order
 */
@SnsInternal
fun EventsRepository.trackSendGift(orderId: String, productTrackingInfo: ProductTrackingInfo?) {
    // Nothing is tracked when the tracking info or its source is null.
    productTrackingInfo?.source?.let { source ->
        trackEvent(
            SnsSendGiftAttemptedEvent(
                source,
                orderId,
                productTrackingInfo.viewId.toString()
            )
        )
    }
}
