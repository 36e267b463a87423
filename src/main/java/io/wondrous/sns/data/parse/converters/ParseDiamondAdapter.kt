/*
 * Exposes a Parse diamond record as an SnsDiamond, reading fields from the wrapped object on each
 * access instead of caching them.
 */
package io.wondrous.sns.data.parse.converters

import io.wondrous.sns.api.parse.model.ParseSnsDiamond
import io.wondrous.sns.data.model.SnsDiamond

class ParseDiamondAdapter(private val diamond: ParseSnsDiamond) : SnsDiamond {

    override val lifetimeBroadcasterDiamonds: Long
        get() = diamond.getSafeLong("broadcasterLifetimeDiamonds")

    override val recipientNetworkUserId: String?
        get() = diamond.getSafeString("recipientNetworkUserId")

    /**
     * Read as an Int and then widened, unlike the lifetime count, which is read as a Long.
     */
    override val totalDiamonds: Long
        get() = diamond.getSafeInt("totalDiamonds").toLong()

    /**
     * Not read from the record, so always zero.
     */
    override val weeklyDiamonds: Long
        get() = 0
}
