package com.rensavik.android.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Runs [execute] in a coroutine on the main dispatcher of [scope] (or [GlobalScope] when it is null)
 * and hands any exception it throws to [onError]
 */
fun launch(
    scope: CoroutineScope?,
    execute: suspend () -> Unit,
    onError: (Exception) -> Unit
) {
    (scope ?: GlobalScope).launch(Dispatchers.Main) {
        // Only Exception is caught, so Errors still propagate; onError runs on the main dispatcher
        // as well.
        try {
            execute()
        } catch (e: Exception) {
            onError(e)
        }
    }
}
