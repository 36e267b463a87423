/*
 * Logged event whose name is the fixed string "Balance Displayed".
 */
package io.wondrous.sns.economy

import io.wondrous.sns.logger.SnsLoggedEvent

class BalanceDisplayedEvent : SnsLoggedEvent {
    override val eventName: String
        get() = "Balance Displayed"

    companion object
}
