/*
 * Snapshots the scope's current constraints into a RawConstraintSet on each call. The first
 * snapshot fills both start and end; later ones go to the channel.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

private class MenuItemGroupConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<RawConstraintSet>,
) : (() -> Unit) {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first set seeds both states; later sets are queued on the channel.
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel cannot accept the set, the returned failure
            // is ignored and that set is dropped.
            channel.trySend(constraintSet)
        }
    }
}
