/*
 * Logged event carrying only a fixed name, for recharge product loading errors.
 */
package sns.payments.data.events

import io.wondrous.sns.logger.SnsLoggedEvent

class RechargeProductsLoadingErrorEvent : SnsLoggedEvent {
    override val eventName = "Recharge Products Loading Error"

    companion object
}
