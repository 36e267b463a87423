/*
 * Switches a Boolean to the block's Flowable if true, else an empty one.
 */
package com.meetme.utils.rxjava

import io.reactivex.Flowable

internal class SwitchFlowableIfTrueOrEmptyFunction(
    private val block: () -> Flowable<*>
) : (Any) -> Flowable<*> {

    /**
     * Non-Boolean input throws ClassCastException.
     */
    override fun invoke(it: Any): Flowable<*> =
        if (it as Boolean) {
            block()
        } else {
            Flowable.empty<Any>()
        }

}
