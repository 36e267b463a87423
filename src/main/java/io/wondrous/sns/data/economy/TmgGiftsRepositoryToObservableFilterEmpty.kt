/*
 * Accepts a list only when it holds at least one element, so [] gives false and [x] gives true.
 */
package io.wondrous.sns.data.economy

import kotlin.jvm.functions.Function1

object TmgGiftsRepositoryToObservableFilterEmpty : Function1<List<*>, Boolean> {

    override fun invoke(it: List<*>): Boolean {
        return it.isNotEmpty()
    }
}
