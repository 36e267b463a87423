package io.wondrous.sns.logger

import android.os.Bundle

/**
 * This is a logger that does nothing
 */
object SnsNoopLogger : SnsLogger {
    /**
     * Every override discards its input. track(params, name) keeps the interface default.
     */
    override fun track(event: SnsLoggedEvent) = Unit

    override fun trackException(t: Throwable) = Unit

    override fun track(event: SnsLoggedEvent, params: Bundle) = Unit
}
