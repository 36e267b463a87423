package com.rensavik.commons.extensions

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

/** Waits for [deferred] at most [timeoutMillis]; returns [default] on timeout or a null result. */
suspend fun await(deferred: CompletableDeferred<Any?>, timeoutMillis: Long, default: Any?) =
    withTimeoutOrNull(timeoutMillis) {
        // If the deferred completed with an exception, await rethrows it rather than returning the
        // default.
        deferred.await()
    } ?: default

/**
 * Lets callers write `container += disposable`.
 */
operator fun DisposableContainer.plusAssign(disposable: Disposable) {
    add(disposable)
}
