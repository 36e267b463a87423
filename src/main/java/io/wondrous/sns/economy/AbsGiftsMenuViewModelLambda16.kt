/*
 * Returns a stream from AbsGiftsMenuViewModel on demand. Arity 0 maps subscriptionsConfig through
 * code 27, and any other arity returns recipientUserIdSubject.
 */
package io.wondrous.sns.economy

import io.reactivex.internal.operators.observable.ObservableMap

/**
 * No-argument lambdas of [AbsGiftsMenuViewModel], selected by [arity].
 */
class AbsGiftsMenuViewModelLambda16(
        private val target: AbsGiftsMenuViewModel,
        private val arity: Int) : Function0<Any> {
    override fun invoke(): Any = when (arity) {
        0 -> ObservableMap(target.subscriptionsConfig, AbsGiftsMenuViewModelLambda2(AbsGiftsMenuViewModelLambda3(14), 27))
        else -> target.recipientUserIdSubject
    }
}
