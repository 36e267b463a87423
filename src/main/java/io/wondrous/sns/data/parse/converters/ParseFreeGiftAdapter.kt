/*
 * Reads a free gift's order and product ids from the "payload" map of the wrapped Parse object.
 */
package io.wondrous.sns.data.parse.converters

import io.wondrous.sns.api.parse.model.ParseSnsFreeGift
import io.wondrous.sns.data.model.SnsFreeGift

class ParseFreeGiftAdapter(private val freeGift: ParseSnsFreeGift) : SnsFreeGift {

    /**
     * Null when the payload is missing or the value is not a String. The map is read again for
     * each property.
     */
    override val orderId: String?
        get() = freeGift.getSafeMap("payload")?.get("orderId") as? String

    override val productId: String?
        get() = freeGift.getSafeMap("payload")?.get("productId") as? String

}
