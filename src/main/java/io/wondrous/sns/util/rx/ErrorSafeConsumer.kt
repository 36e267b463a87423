/*
 * Wraps a Consumer so that any RuntimeException it throws goes to onDownstreamError together with
 * the value, while other throwables still propagate.
 */
package io.wondrous.sns.util.rx

import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer

class ErrorSafeConsumer<T>(
    private val onNext: Consumer<T>,
    private val onDownstreamError: BiConsumer<T, RuntimeException>
) : Consumer<T> {

    override fun accept(t: T) {
        try {
            onNext.accept(t)
        }
        catch (e: RuntimeException) {
            onDownstreamError.accept(t, e)
        }
    }

    companion object
}
