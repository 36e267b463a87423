/*
 * Adapts a Kotlin function to an RxJava Function: every branch of apply passes p1 to the wrapped
 * function and returns its result, so classId only changes the result type named in the cast.
 */
package io.wondrous.sns.miniprofile

import io.reactivex.functions.Function
import io.wondrous.sns.data.config.TopStreamerConfig
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.UserLevel

/**
 * The function is stored star-projected and cast on each call, so a value it cannot take fails
 * only once apply runs.
 */
class MiniProfileViewModelLambda4(val function: Function1<*, *>, val classId: Int) : Function<Any, Any> {
    override fun apply(p1: Any): Any = when (classId) {
        0 -> (this.function as Function1<Any, TopStreamerConfig>).invoke(p1)
        1 -> (this.function as Function1<Any, Boolean>).invoke(p1)
        2 -> (this.function as Function1<Any, Boolean>).invoke(p1)
        3 -> (this.function as Function1<Any, Int>).invoke(p1)
        4 -> (this.function as Function1<Any, TopStreamerConfig>).invoke(p1)
        5 -> (this.function as Function1<Any, String>).invoke(p1)
        6 -> (this.function as Function1<Any, Int>).invoke(p1)
        7 -> (this.function as Function1<Any, UserLevel>).invoke(p1)
        8 -> (this.function as Function1<Any, Level>).invoke(p1)
        9 -> (this.function as Function1<Any, List<*>>).invoke(p1)
        10 -> (this.function as Function1<Any, Boolean>).invoke(p1)
        11 -> (this.function as Function1<Any, Boolean>).invoke(p1)
        else -> (this.function as Function1<Any, String>).invoke(p1)
    }
}
