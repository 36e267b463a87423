/*
 * Adds pass-through logging to each RxJava 2 stream type: every logOnEach variant turns its own
 * callback into one logSignal call per signal and leaves the stream unchanged.
 */
package sns.rxjava.log

import android.util.Log
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Logs every signal (value, error, completion) that passes, with [prefix] and the [params], under
 * [tag]; the stream itself goes on unchanged, so the result can be chained.
 */
fun <T : Any> Observable<T>.logOnEach(tag: String?, prefix: String, params: Map<String, Any?> = emptyMap()): Observable<T> =
    doOnEach { logSignal(tag, prefix, params, it.value, it.error, it.isOnComplete) }

fun <T : Any> Flowable<T>.logOnEach(tag: String?, prefix: String, params: Map<String, Any?> = emptyMap()): Flowable<T> =
    doOnEach { logSignal(tag, prefix, params, it.value, it.error, it.isOnComplete) }

/**
 * A Single ends only with a value or an error, so a success is logged as onNext.
 */
fun <T : Any> Single<T>.logOnEach(tag: String?, prefix: String, params: Map<String, Any?> = emptyMap()): Single<T> =
    doOnEvent { value, error -> logSignal(tag, prefix, params, value, error, false) }

/**
 * A Maybe that finishes with neither a value nor an error is empty, so it is logged as onComplete.
 */
fun <T : Any> Maybe<T>.logOnEach(tag: String?, prefix: String, params: Map<String, Any?> = emptyMap()): Maybe<T> =
    doOnEvent { value, error -> logSignal(tag, prefix, params, value, error, value == null && error == null) }

/**
 * A null error means the Completable finished normally.
 */
fun Completable.logOnEach(tag: String?, prefix: String, params: Map<String, Any?> = emptyMap()): Completable =
    doOnEvent { error -> logSignal(tag, prefix, params, null, error, error == null) }

private fun logSignal(tag: String?, prefix: String, params: Map<String, Any?>, value: Any?, error: Throwable?, complete: Boolean) {
    // For example, params of mapOf("id" to 5) give the suffix " {id=5}", while an empty map adds
    // nothing.
    val suffix = if (params.isEmpty()) "" else " $params"
    when {
        error != null -> Log.w(tag, "$prefix: onError$suffix", error)
        complete -> Log.d(tag, "$prefix: onComplete$suffix")
        else -> Log.d(tag, "$prefix: onNext $value$suffix")
    }
}
