/*
 * A click event whose identity is its name plus symbol: equality and hashing both use that pair,
 * while toString returns only the name.
 */
package io.wondrous.sns.logger.event

import io.wondrous.sns.logger.SnsLoggedEvent

class ClickEvent @JvmOverloads constructor(
    override val eventName: String,
    /**
     * Symbol of the event, defaults to the event name.
     */
    override val symbol: String = eventName
) : SnsLoggedEvent {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ClickEvent) return false
        val that = o
        if (eventName != that.eventName) return false
        return symbol == that.symbol
    }

    override fun hashCode(): Int {
        val result = eventName.hashCode()
        // Combines the two hashes as 31 times the name hash plus the symbol hash.
        return 31 * result + symbol.hashCode()
    }

    override fun toString(): String {
        return eventName
    }
}
