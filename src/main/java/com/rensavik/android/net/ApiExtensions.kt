package com.rensavik.android.net

import kotlinx.coroutines.CancellationException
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
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onError(e)
        }
    }
}

/** [launch] on this scope: runs [execute] on the main dispatcher, any Exception goes to [onError]. */
@JvmName("launchOnScope")
fun CoroutineScope.launch(execute: suspend () -> Unit, onError: (Exception) -> Unit) =
    launch(this, execute, onError)

/** [launch] on the global scope. */
fun globalLaunch(execute: suspend () -> Unit, onError: (Exception) -> Unit) =
    launch(null, execute, onError)

/** Seconds after which an API call made through [timeOut] fails with a TimeoutException. */
const val API_CALL_TIMEOUT_SECONDS = 30L

/** Fails the call with a TimeoutException when no answer came within [API_CALL_TIMEOUT_SECONDS]. */
fun <T : Any> io.reactivex.Single<T>.timeOut(): io.reactivex.Single<T> =
    timeout(API_CALL_TIMEOUT_SECONDS, java.util.concurrent.TimeUnit.SECONDS)

fun io.reactivex.Completable.timeOut(): io.reactivex.Completable =
    timeout(API_CALL_TIMEOUT_SECONDS, java.util.concurrent.TimeUnit.SECONDS)

fun <T : Any> io.reactivex.rxjava3.core.Single<T>.timeOut(): io.reactivex.rxjava3.core.Single<T> =
    timeout(API_CALL_TIMEOUT_SECONDS, java.util.concurrent.TimeUnit.SECONDS)
