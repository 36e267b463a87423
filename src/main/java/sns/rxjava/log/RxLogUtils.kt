package sns.rxjava.log

import io.reactivex.Observable

/**
 * Returns Unit, so nothing wraps the receiver; callers keep subscribing to the original
 * Observable.
 */
fun <T : Any> Observable<T>.logOnEach(tag: String?, prefix: String, params: Map<String, Any?> = emptyMap()) {
    // Intentionally does nothing.
}
