/*
 * Maps each SnsBattle emission to the shared ref-counted stream with consecutive duplicates
 * dropped; both classId branches do the same, and the battle value is only type-checked.
 */
package io.wondrous.sns.broadcast

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableRefCount
import io.wondrous.sns.data.model.battles.SnsBattle

class BroadcastViewModelExternalSyntheticLambda53(
  val dataStream: ObservableRefCount<*>,
  val classId: Int
) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    p1 as SnsBattle
    return when (classId) {
      0 -> dataStream.distinctUntilChanged(Functions.identity<Any?>())
      else -> dataStream.distinctUntilChanged(Functions.identity<Any?>())
    }
  }
}
