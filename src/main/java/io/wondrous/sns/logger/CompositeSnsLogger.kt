package io.wondrous.sns.logger

import android.os.Bundle

/**
 * This is a composite logger used to link together multiple other loggers together.
 * A set of events are sent to all loggers contained within.
 */
class CompositeSnsLogger(val loggers: List<SnsLogger>) : SnsLogger {
    /**
     * Lets callers pass loggers directly instead of building a list.
     */
    constructor(vararg loggers: SnsLogger) : this(loggers.asList())

    /**
     * Loggers run in list order. An exception from one stops the later ones from receiving the
     * event.
     */
    override fun track(event: SnsLoggedEvent) = loggers.forEach { it.track(event) }

    override fun trackException(t: Throwable) = loggers.forEach { it.trackException(t) }

    override fun track(event: SnsLoggedEvent, params: Bundle) {
        loggers.forEach { it.track(event, params) }
    }

    /**
     * With an empty list, every call does nothing.
     */
    override fun track(params: Bundle, name: String) {
        loggers.forEach { it.track(params, name) }
    }
}
