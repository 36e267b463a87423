/*
 * Snapshots the scope's constraints after composition. While start or end is null, both are set to
 * the same snapshot; each later snapshot is offered to the channel without suspending.
 */
package com.rensavik.feature.discover.ui.travel

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class TravelBannerConstraintSetCapture(
	private val setScope: ConstraintLayoutScope,
	private val start: MutableState<RawConstraintSet?>,
	private val end: MutableState<RawConstraintSet?>,
	private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
	override fun invoke() {
		// Clones the container object, so the set passed on is not the object the scope keeps
		// changing in later compositions.
		val updatedSet = RawConstraintSet(setScope.containerObject.clone())
		if (start.value == null || end.value == null) {
			start.value = updatedSet
			end.value = start.value
		} else {
			channel.trySend(updatedSet)
		}
	}
}
