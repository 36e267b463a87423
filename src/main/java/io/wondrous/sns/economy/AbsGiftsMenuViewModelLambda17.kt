/*
 * Returns a value from a captured object whose type depends on arity. Arity 0 maps a
 * SubscriptionsRepository's streamer subscriptions, arity 1 asks a CompositeTooltipExtension for
 * its tooltip request, and others read a GesturesDialogFragment's viewModelFactory.
 */
package io.wondrous.sns.economy

import io.reactivex.internal.operators.observable.ObservableMap
import sns.live.ext.tooltip.CompositeTooltipExtension
import sns.live.subs.data.SubscriptionsRepository

/**
 * No-argument lambdas over a captured object, selected by [arity].
 */
class AbsGiftsMenuViewModelLambda17(
        private val target: Any,
        private val arity: Int) : Function0<Any> {
    /**
     * Target must be the type its arity implies, otherwise the cast throws ClassCastException.
     */
    override fun invoke(): Any = when (arity) {
        0 -> ObservableMap((target as SubscriptionsRepository).streamerSubscriptions(),
                AbsGiftsMenuViewModelLambda8(AbsGiftsMenuViewModelLambda3(16), 1))
        1 -> (target as CompositeTooltipExtension).tooltipRequest()
        else -> (target as GesturesDialogFragment).viewModelFactory
    }
}
