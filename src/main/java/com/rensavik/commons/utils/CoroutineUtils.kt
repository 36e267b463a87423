package com.rensavik.commons.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Launches [coroutine] after a debounce of [debounceDelay] milliseconds.
 *
 * If a block launched with the same [key] is still pending, it is cancelled
 * and replaced by the new one.
 */
fun CoroutineScope.launchWithDebounce(
        key: Any,
        coroutine: suspend () -> Unit
) {
    // A scope's context cannot be changed after the fact, so the pending jobs of a scope without
    // its own DebounceContext are kept per scope (by its Job), released with the scope.
    val debounceContext = coroutineContext[DebounceContext]
        ?: synchronized(scopeDebounceContexts) {
            scopeDebounceContexts.getOrPut(coroutineContext[Job] ?: this) { DebounceContext() }
        }

    val jobMap = debounceContext.jobMap

    // A pending job for the same key is cancelled before its delay ends, so only the latest block
    // runs.
    jobMap[key]?.cancel()
    jobMap[key] =
            launch {
                delay(debounceDelay)
                coroutine.invoke()
                // Reached only if not cancelled, so a replaced job never removes its successor's
                // entry.
                jobMap.remove(key)
            }
}

/** The debounce state of scopes that carry no DebounceContext, weakly keyed by their Job. */
private val scopeDebounceContexts = java.util.WeakHashMap<Any, DebounceContext>()

/**
 * Default debounce delay in milliseconds.
 */
private const val debounceDelay: Long = 1000

/**
 * The context for debounce.
 *
 * Keeps the pending debounce job of each key.
 */
private class DebounceContext : CoroutineContext.Element {
    internal val jobMap: MutableMap<Any, Job> = mutableMapOf()

    /**
     * This key lets coroutineContext[DebounceContext] find the element.
     */
    companion object Key : CoroutineContext.Key<DebounceContext>

    override val key: CoroutineContext.Key<*>
        get() = Key
}
