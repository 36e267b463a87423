/*
 * Turns MultiUseArgs into the selector's data: one list of choices and one default selection, each
 * emitted as a single value.
 */
package io.wondrous.sns.consumables.useboost

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.wondrous.sns.consumables.useboost.data.MultiUseArgs

import javax.inject.Inject

class ConsumablesMultiUseSelectorViewModel @Inject constructor(
    args: MultiUseArgs
) : ViewModel() {

    val selectedNumber: Observable<Int> = Observable.just(args.defaultNumber)
    /**
     * The list runs from 1 to count. For example, count 3 gives [1, 2, 3], and a count of 0 or
     * less gives an empty list.
     */
    val items: Observable<List<Int>> =
        Observable.just(args.count)
            .map { (0 until it).map { i -> i + 1 } }
}
