/*
 * Wraps one Kotlin lambda so it can be passed to RxJava operators as a Function, Function3,
 * Function8, Predicate or Consumer. Each interface method casts target to the lambda class that
 * call expects and forwards its arguments. The one-argument apply and test choose the cast by
 * arity, while the other methods use a single fixed class. The arity must agree with the wrapped
 * class, or the cast throws ClassCastException.
 */
package io.wondrous.sns.economy

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function8
import io.reactivex.functions.Predicate

/**
 * Adapts Kotlin lambdas to the RxJava functional interfaces; [arity] selects the wrapped lambda.
 */
class AbsGiftsMenuViewModelLambda2(
        private val target: kotlin.Function<*>,
        private val arity: Int) : Function<Any?, Any?>, Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>, Predicate<Any?>, Consumer<Any?> {
    override fun apply(
            p1: Any?,
            p2: Any?,
            p3: Any?,
            p4: Any?,
            p5: Any?,
            p6: Any?,
            p7: Any?,
            p8: Any?
    ): Any? {
        // The eight-argument form ignores arity and always forwards to
        // AbsGiftsMenuViewModelLambda30.
        return (target as AbsGiftsMenuViewModelLambda30).invoke(p1, p2, p3, p4, p5, p6, p7, p8)
    }

    override fun apply(
            p1: Any?
    ): Any? = when (arity) {
        11 -> (target as AbsGiftsMenuViewModelLambda0).invoke(p1)

        23 -> (target as AbsGiftsMenuViewModelLambda0).invoke(p1)

        0 -> (target as AbsGiftsMenuViewModelLambda0).invoke(p1)

        3 -> (target as AbsGiftsMenuViewModelLambda0).invoke(p1)

        24 -> (target as AbsGiftsMenuViewModelLambda0).invoke(p1)

        4 -> (target as EconomyViewModelLambda0).invoke(p1)

        6 -> (target as EconomyViewModelLambda0).invoke(p1)

        1 -> (target as EconomyViewModelLambda0).invoke(p1)

        2 -> (target as AbsGiftsMenuViewModelLambda9).invoke(p1)

        8 -> (target as AbsGiftsMenuViewModelLambda9).invoke(p1)

        5 -> (target as AbsGiftsMenuViewModelLambda3).invoke(p1)

        7 -> (target as AbsGiftsMenuViewModelLambda3).invoke(p1)

        9 -> (target as AbsGiftsMenuViewModelLambda3).invoke(p1)

        16 -> (target as AbsGiftsMenuViewModelLambda3).invoke(p1)

        // Arities 14 and 15 run the lambda only for its effect and discard its result. The
        // operator then receives a constant: true for 14 and false for 15.
        14 -> {
            (target as AbsGiftsMenuViewModelLambda3).invoke(p1)
            true
        }

        15 -> {
            (target as AbsGiftsMenuViewModelLambda3).invoke(p1)
            false
        }

        18 -> (target as AbsGiftsMenuViewModelLambda3).invoke(p1)

        17 -> (target as AbsGiftsMenuViewModelLambda3).invoke(p1)

        20 -> (target as AbsGiftsMenuViewModelLambda3).invoke(p1)

        21 -> (target as AbsGiftsMenuViewModelLambda3).invoke(p1)

        27 -> (target as AbsGiftsMenuViewModelLambda3).invoke(p1)

        25 -> (target as AbsGiftsMenuViewModelLambda3).invoke(p1)

        else -> (target as AbsGiftsMenuViewModelLambda0).invoke(p1)
    }

    /**
     * The three-argument form ignores arity and always forwards to LevelsGiftsViewModelLambda36.
     */
    override fun apply(
            p1: Any?,
            p2: Any?,
            p3: Any?
    ): Any? = (target as LevelsGiftsViewModelLambda36).invoke(p1, p2, p3)

    override fun test(
            p1: Any?
    ): Boolean = when (arity) {
        // The lambda's result is cast to Boolean, so a lambda that returns anything else throws
        // inside the predicate.
        13 -> (target as AbsGiftsMenuViewModelLambda0).invoke(p1) as Boolean

        22 -> (target as AbsGiftsMenuViewModelLambda3).invoke(p1) as Boolean

        19 -> (target as AbsGiftsMenuViewModelLambda3).invoke(p1) as Boolean

        else -> (target as AbsGiftsMenuViewModelLambda3).invoke(p1) as Boolean
    }

    /**
     * The Consumer form discards whatever the lambda returns, such as the Unit from the
     * side-effect cases.
     */
    override fun accept(
            p1: Any?
    ) {
        (target as AbsGiftsMenuViewModelLambda0).invoke(p1)
    }
}
