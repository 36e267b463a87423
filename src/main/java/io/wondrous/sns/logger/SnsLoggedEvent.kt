/*
 * Contract for anything that can report an event name to a logger.
 */
package io.wondrous.sns.logger

interface SnsLoggedEvent {
    val eventName: String

    /**
     * Short name used in log lines; the event name unless the event says otherwise.
     */
    val symbol: String
        get() = eventName
}
