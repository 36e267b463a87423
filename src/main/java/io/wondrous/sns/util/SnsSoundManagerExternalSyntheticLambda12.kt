/*
 * A Consumer whose id picks its behaviour. For ids 0 to 3 it calls target as a function. For any
 * other id it reacts to a ConnectionStateChangedEvent for a LiveBroadcastActivityHelper, by
 * posting a handler message or hiding the interruption view.
 */
package io.wondrous.sns.util

import android.view.View
import com.meetme.broadcast.event.ConnectionStateChangedEvent
import io.reactivex.functions.Consumer
import io.wondrous.sns.LiveBroadcastActivityHelper

@Suppress("UNCHECKED_CAST")
class SnsSoundManagerExternalSyntheticLambda12(private val target: Any, private val id: Int) : Consumer<Any?> {
	override fun accept(value: Any?) {
		when (id) {
			0 -> (target as (Any?) -> Any?)(value)
			1 -> (target as (Any?) -> Any?)(value)
			2 -> (target as (Any?) -> Any?)(value)
			3 -> (target as (Any?) -> Any?)(value)
			else -> {
				val helper: LiveBroadcastActivityHelper = target as LiveBroadcastActivityHelper
				val event: ConnectionStateChangedEvent = value as ConnectionStateChangedEvent
				val handler = helper.mHandler
				// Reason is checked before state, so an INTERRUPTED event posts message 3 whatever
				// its state.
				if (event.reason === ConnectionStateChangedEvent.Reason.INTERRUPTED) {
					handler.sendEmptyMessage(3)
				} else if (event.reason === ConnectionStateChangedEvent.Reason.LEAVE_CHANNEL) {
					// LEAVE_CHANNEL is ignored even when its state is DISCONNECTED or FAILED.
					return
				} else if (event.state === ConnectionStateChangedEvent.State.CONNECTED) {
					helper.mInterruptionView.setVisibility(View.GONE)
				} else if (event.state === ConnectionStateChangedEvent.State.DISCONNECTED
						|| event.state === ConnectionStateChangedEvent.State.FAILED) {
					// DISCONNECTED and FAILED both post message 4. Any other state with any other
					// reason does nothing.
					handler.sendEmptyMessage(4)
				}
			}
		}
	}
}
