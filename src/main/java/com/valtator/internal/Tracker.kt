/*
 * Fires tracking requests and reports each one's HTTP status. fireTrackers starts one fireTracker
 * per item at the same time inside a supervisor scope. Each call may rewrite the Fireable first,
 * then runs the supplied handler. It logs codes in the success range and invokes onFailure for any
 * other code or any thrown error.
 */
package com.valtator.internal

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope

public object Tracker {
    /**
     * Returns the cronetRequestHandler if available, otherwise the fallback request handler.
     */
    @JvmStatic
    public val requestHandler: suspend Fireable.(Map<String, String>) -> Int
        get() = cronetRequestHandler ?: fallback

    public suspend fun fireTracker(
        fireable: Fireable,
        headers: Map<String, String>,
        requestHandler: suspend Fireable.(Map<String, String>) -> Int,
        urlTransformer: ((Fireable) -> Fireable)?,
        onFailure: (Fireable.() -> Unit)?,
    ): Int = try {
        (urlTransformer?.invoke(fireable) ?: fireable).requestHandler(headers).also {
            // Only 200 through 299 count as success: 204 is logged, while 302 or 404 triggers
            // onFailure, and the status is returned either way.
            if (it in 200..299) Logger.verbose("Successfully fired [${fireable.url}]") else onFailure?.invoke(fireable)
        }
    } catch (t: Throwable) {
        // Any Throwable from the transformer or handler is turned into the -1011 status after
        // onFailure runs, instead of being rethrown.
        onFailure?.invoke(fireable)
        Logger.verbose("Error firing tracker [${fireable.url}] - $t")
        // Status returned when the tracker could not be fired
        -1011
    }

    public suspend fun List<Fireable>.fireTrackers(
        headers: Map<String, String> = emptyMap(),
        requestHandler: suspend Fireable.(Map<String, String>) -> Int,
        urlTransformer: ((Fireable) -> Fireable)? = null,
        onFailure: (Fireable.() -> Unit)?,
    ) {
        if (isEmpty()) Logger.verbose("fireTrackers called with no URLs.") else supervisorScope {
            // Suspends until every request completes; the returned statuses are discarded.
            map { async { fireTracker(it, headers, requestHandler, urlTransformer, onFailure) } }.awaitAll()
        }
    }
}
