package com.rensavik.commons.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Falls back to GlobalScope when scope is null, so the job is then tied to no caller's lifecycle.
 */
fun launch(scope: CoroutineScope?, execute: suspend () -> Unit, onError: (Exception) -> Unit) {
    (scope?: GlobalScope).launch(Dispatchers.Main) {
        try {
            execute.invoke()
        } catch (e: Exception) {
            // Only Exception is caught, and cancellation also lands here because
            // CancellationException is one.
            onError(e)
        }
    }
}
