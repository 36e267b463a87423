package com.rensavik.feature.discover.ui.explore

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Snapshots the constraint layout container; sends it to [channel] once both
 * [start] and [end] are set, otherwise stores it as the initial state.
 */
internal class ExploreOverlayLayoutAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // Once both are set, new snapshots go only to the channel; trySend never suspends and
        // fails if the channel can't take the value.
        if (start.value != null && end.value != null) {
            channel.trySend(set)
            return
        }
        // The first call stores the same snapshot as both start and end.
        start.value = set
        end.value = start.value
    }
}
