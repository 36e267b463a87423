/*
 * Works as the combiner for combineLatest: element 0 is the base value, and each later element is
 * an Option that may hold a Patch.
 */
package io.wondrous.sns.data.rx

import io.reactivex.functions.Function
import sns.option.Option

internal class PatchFunctionCombiner<T> : Function<Array<Any>, T> {
    override fun apply(items: Array<Any>): T {
        return with(items[0] as Any) {
            if (items.size > 1) {
                var item = (this)
                for (index in 1 until items.size) {
                    val value = items[index] as Option<*>
                    when (value.isDefined) {
                        // Patches apply left to right, each getting the previous output, so list
                        // order matters.
                        true -> item = (value.get() as Patch<T>).apply(item as T) as Any
                        false -> Unit
                    }
                }

                item as T
            } else {
                this as T
            }
        }
    }

}
