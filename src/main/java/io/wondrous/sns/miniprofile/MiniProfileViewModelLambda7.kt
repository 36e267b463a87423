/*
 * Wraps a Kotlin function so one object can act as an RxJava Consumer, Function and Predicate;
 * each method passes data to the wrapped function, and classId only changes the result type named
 * in apply's casts.
 */
package io.wondrous.sns.miniprofile

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.Date
import sns.live.subs.data.StreamerSubscriptionConfig
import sns.option.Option

class MiniProfileViewModelLambda7(val function: Function1<*, *>, val classId: Int) : Consumer<Any>, Function<Any, Any>, Predicate<Any> {
    /**
     * test ignores classId and always treats the result as a Boolean.
     */
    override fun test(data: Any): Boolean = (this.function as Function1<Any, Boolean>).invoke(data)
    override fun apply(data: Any): Any = when (classId) {
        2 -> (this.function as Function1<Any, StreamerSubscriptionConfig>).invoke(data)
        4 -> (this.function as Function1<Any, Option<Date>>).invoke(data)
        5 -> (this.function as Function1<Any, Option<Date>>).invoke(data)
        6 -> (this.function as Function1<Any, ObservableSource<String?>>).invoke(data)
        else -> (this.function as Function1<Any, Boolean>).invoke(data)
    }

    /**
     * Both branches of accept call the function and discard its result.
     */
    override fun accept(data: Any) {
        when (classId) {
            0 -> (this.function as Function1<Any, Unit>).invoke(data)
            else -> (this.function as Function1<Any, Unit>).invoke(data)
        }
    }
}
