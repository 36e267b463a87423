/*
 * Builds one-argument functions that fetch game status for a view model's next guest game through
 * its controller's repository, combining the incoming string with a stored id. The integer passed
 * in picks the call: case 0 guards the lookup against errors, and cases 2 and 3 return it
 * unguarded. Case 1 builds a chain that creates a new instance with case 3 and wraps it in the
 * RxJava adapter with value 23.
 */
package io.wondrous.sns.nextguest

import io.reactivex.Observable
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import sns.option.Option

/**
 * Game status lookups of the next guest game bound to a view model and an id;
 * [switching_field] selects the call site.
 */
class `NextGuestLiveViewModel$$ExternalSyntheticLambda293`(
    @JvmField val viewModel: NextGuestLiveViewModel,
    @JvmField val id: String?,
    @JvmField val switching_field: Int
) : Function1<Any?, Any?> {

    // kotlin.jvm.functions.Function1
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (switching_field) {
            0 -> {
                val it = o as String
                val nextGuestGameController = viewModel.gameController
                // The stored id goes first and the incoming string second, the reverse of cases 2
                // and 3. A null id throws NullPointerException here.
                val single = nextGuestGameController.nextGuestRepository.gameStatus(id!!, it)
                // An error becomes Option.None, so the resulting observable emits None and
                // completes instead of failing.
                return single.onErrorReturnItem(Option.None).toObservable()
            }
            1 -> {
                val observable: Observable<*>
                // The flag is read each time the function runs. While it is set, the result is an
                // empty observable that completes without emitting.
                if (viewModel.isStartContestantMessagePostponed.get()) {
                    observable = ObservableEmpty.INSTANCE
                } else {
                    // Only the first broadcast id is used. It is flat-mapped through the case 3
                    // branch, which calls gameStatus(broadcastId, id).
                    val take = viewModel.broadcastId.take(1L)
                    val lambda = `NextGuestLiveViewModel$$ExternalSyntheticLambda293`(viewModel, id, 3)
                    val lambda1 = `NextGuestLiveViewModel$$ExternalSyntheticLambda29`(lambda, 23)
                    observable = ObservableFlatMapSingle(take, lambda1 as Function<Any, SingleSource<Any>>)
                }
                return observable
            }
            2 -> {
                val it3 = o as String
                val nextGuestGameController2 = viewModel.gameController
                // The incoming string goes first and the stored id second. Errors from the
                // repository pass through unchanged.
                return nextGuestGameController2.nextGuestRepository.gameStatus(it3, id!!)
            }
            else -> {
                val it4 = o as String
                val nextGuestGameController3 = viewModel.gameController
                return nextGuestGameController3.nextGuestRepository.gameStatus(it4, id!!)
            }
        }
    }
}
