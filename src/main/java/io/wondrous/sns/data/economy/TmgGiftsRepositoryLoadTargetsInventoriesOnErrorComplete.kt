/*
 * Turns any Throwable into a source that completes without emitting a map, so an error ends the
 * stream normally.
 */
package io.wondrous.sns.data.economy

import io.reactivex.ObservableSource
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.wondrous.sns.data.model.UserInventory
import kotlin.jvm.functions.Function1

class TmgGiftsRepositoryLoadTargetsInventoriesOnErrorComplete() : Function1<Throwable, ObservableSource<out Map<String, UserInventory>>> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(t: Throwable): ObservableSource<out Map<String, UserInventory>> {
        // The throwable is ignored, and every error gets the same shared empty source.
        return ObservableEmpty.INSTANCE as ObservableSource<out Map<String, UserInventory>>
    }
}
