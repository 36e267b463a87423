/*
 * Named log events for offer wall displays, each using its constant name as its symbol.
 */
package io.wondrous.sns.rewards

import io.wondrous.sns.logger.SnsLoggedEvent

enum class RewardLoggedEvent(override val eventName: String) : SnsLoggedEvent {

    MOPUB_OFFERWALL("Mopub Offerwall Shown"),
    FYBER_OFFERWALL("Fyber Offerwall Shown");

    override val symbol: String
        get() = name

}
