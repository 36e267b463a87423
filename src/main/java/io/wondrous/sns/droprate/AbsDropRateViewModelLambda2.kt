package io.wondrous.sns.droprate

import io.reactivex.functions.Function

// Adapts a Kotlin function to an RxJava mapping function
internal class AbsDropRateViewModelLambda2<T : Any, R : Any>(private val lambda: (T) -> R) : Function<T, R> {


    /**
     * Only forwards to the lambda. T and R are non-null because RxJava rejects null mapped values.
     */
    override fun apply(value: T): R {
        return this.lambda(value)
    }
}
