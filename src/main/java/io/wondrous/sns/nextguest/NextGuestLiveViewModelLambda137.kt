/*
 * Supplies a deferred stream from the view model when invoked. Id 0 maps the model's successful
 * client-status results through NextGuestLiveViewModelLambda29; any other id returns the model's
 * viewerJoinStateMergeArray unchanged.
 */
package io.wondrous.sns.nextguest

import com.meetme.utils.rxjava.success
import io.reactivex.functions.BiPredicate
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableMap

class NextGuestLiveViewModelLambda137(@JvmField val model: NextGuestLiveViewModel,
                                      @JvmField val classId: Int) : Function0<Any?> {
  override fun invoke(): Any? {
    when (classId) {
      0 -> {
        val map = model.clientStatus.success()
        val lambda = NextGuestLiveViewModelLambda6(11)
        val mapper = NextGuestLiveViewModelLambda29(lambda, 8)
        val predicate: BiPredicate<Any, Any> = ObjectHelper.EQUALS
        return ObservableMap(map, mapper).distinctUntilChanged(predicate)
      }
      else -> return model.viewerJoinStateMergeArray
    }
  }
}
