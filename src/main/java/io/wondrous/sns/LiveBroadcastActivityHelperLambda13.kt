package io.wondrous.sns

import androidx.lifecycle.Observer

import io.wondrous.sns.battles.challenges.BattlesOutgoingChallengeState
import io.wondrous.sns.data.rx.Result

class LiveBroadcastActivityHelperLambda13(val classId: Int) : Observer<Any?> {
	override fun onChanged(message: Any?) {
		// Each variant only checks the type of the emitted value; nothing else is done with it
		when (classId) {
			// A value of any other type makes the cast throw ClassCastException. Null passes every
			// branch because each target type is nullable.
			0 -> {
				message as Unit?
			}
			1 -> {
				message as Long?
			}
			2 -> {
				message as Result<*>?
			}
			else -> {
				message as BattlesOutgoingChallengeState?
			}
		}
	}
}
