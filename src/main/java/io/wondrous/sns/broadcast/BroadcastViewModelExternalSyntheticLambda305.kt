/*
 * Moves a fixed mapped Observable onto background work with delivery on the main thread. The
 * argument is ignored, and each call builds a new chain.
 */
package io.wondrous.sns.broadcast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.schedulers.Schedulers

class BroadcastViewModelExternalSyntheticLambda305(
    val map: ObservableMap<*, *>,
    // Selects which wrapped lambda body runs
    val classId: Int
) : Function1<Any, Any> {
    /**
     * Both branches do the same thing, so classId has no effect on the result.
     */
    override fun invoke(p0: Any): Any {
        return when (this.classId) {
            0 -> {
                this.map.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) as Any
            }
            else -> {
                this.map.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) as Any
            }
        }
    }
}
