/*
 * Wraps a Kotlin two-argument function as an RxJava BiFunction, casting its result according to
 * variant. Variant 0 expects the rectangle combiner returning a Pair. Variants 1 to 4 expect
 * RxPagedContentUseCaseExternalSyntheticLambda6 returning a Pair, DataSource or ContentState.
 */
package io.wondrous.sns

import androidx.paging.DataSource
import io.reactivex.functions.BiFunction
import io.wondrous.sns.data.ContentState

class BroadcastFragmentExternalSyntheticLambda101(
    val function: Function2<*, *, *>,
    val variant: Int,
) : BiFunction<Any, Any, Any> {
    override fun apply(
        first: Any,
        second: Any,
    ): Any = when (variant) {
        // A function or result type that doesn't match the variant throws ClassCastException when
        // apply runs, not when the object is built.
        0 -> (function as BroadcastFragmentExternalSyntheticLambda100).invoke(first, second) as Pair<*, *>
        1 -> (function as RxPagedContentUseCaseExternalSyntheticLambda6).invoke(first, second) as Pair<*, *>
        2 -> (function as RxPagedContentUseCaseExternalSyntheticLambda6).invoke(first, second) as DataSource<*, *>
        3 -> (function as RxPagedContentUseCaseExternalSyntheticLambda6).invoke(first, second) as ContentState
        else -> (function as RxPagedContentUseCaseExternalSyntheticLambda6).invoke(first, second) as DataSource<*, *>
    }
}
