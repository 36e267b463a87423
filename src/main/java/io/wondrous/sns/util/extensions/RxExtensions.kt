package io.wondrous.sns.util.extensions

import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicBoolean

fun <T : Any> Observable<T>.doOnFirst(onDoOnFirst: (T) -> Unit): Observable<T> {
    val doOnFirst = AtomicBoolean(false)
    // Call passed function only once, after the first item has been emitted
    return doAfterNext {
        // The flag is created once per call, so all subscribers of the returned Observable share
        // it and only one first item triggers the callback.
        if (doOnFirst.compareAndSet(false, true)) {
            onDoOnFirst.invoke(it)
        }
    }
}
