/*
 * Describes the analytics event logged when a recharge menu closes, carrying the purchase type,
 * the tracking source, a session id and an optional menu style. Equality and hashing compare all
 * four fields by value, so two events built from the same values count as equal in sets or test
 * assertions.
 */
package sns.payments.tracking.events

import io.wondrous.sns.economy.ProductMenuStyle
import io.wondrous.sns.economy.TrackingSource
import io.wondrous.sns.logger.SnsLoggedEvent
import sns.payments.tracking.PurchaseType

class PurchaseMenuClosedEvent(
    val type: PurchaseType,
    val trackingMenuSource: TrackingSource,
    val sessionId: String,
    val menuStyle: ProductMenuStyle? = null
) : SnsLoggedEvent {

    override val eventName: String = "Recharge Menu closed"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseMenuClosedEvent) return false
        if (type != other.type) return false
        if (trackingMenuSource != other.trackingMenuSource) return false
        if (sessionId != other.sessionId) return false
        if (menuStyle != other.menuStyle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + trackingMenuSource.hashCode()
        result = 31 * result + sessionId.hashCode()
        // A null menu style adds 0, so events without a style still hash the same as each other.
        result = 31 * result + (menuStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PurchaseMenuClosedEvent(type=$type, trackingMenuSource=$trackingMenuSource, sessionId=$sessionId, menuStyle=$menuStyle)"
    }

    companion object
}
