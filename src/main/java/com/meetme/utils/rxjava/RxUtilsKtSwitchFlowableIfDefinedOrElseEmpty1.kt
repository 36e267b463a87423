package com.meetme.utils.rxjava

import io.reactivex.Flowable
import io.reactivex.internal.operators.flowable.FlowableEmpty
import sns.option.Option

/** Switches to the flowable built by [block] when the option holds a value, otherwise to an empty one. */
class RxUtilsKtSwitchFlowableIfDefinedOrElseEmpty1(val block: (Any) -> Flowable<*>) : (Option<Any>) -> Flowable<*> {
	override fun invoke(it: Option<Any>): Flowable<*> {
		// get() is reached only when isDefined is true; an empty option yields a Flowable that
		// completes immediately.
		return if (it.isDefined) {
			block(it.get())
		} else {
			FlowableEmpty.INSTANCE
		}
	}
}
