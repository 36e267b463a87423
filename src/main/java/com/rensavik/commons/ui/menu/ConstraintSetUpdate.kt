/*
 * Each invoke captures the layout scope's current container as a raw constraint set. The first set
 * fills the two shared states, and every later set goes to the channel.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlin.Unit

import kotlinx.coroutines.channels.Channel

private class ConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // A new set is built on every call, so each send carries its own instance.
        RawConstraintSet(scope.containerObject.clone()).let {
            // The first set fills both states; later sets are sent through the channel.
            if (start.value == null || end.value == null) {
                start.value = it
                // end takes the same instance as start, so both states begin identical.
                end.value = start.value
            } else {
                // trySend never suspends; if the channel cannot accept the set now, the set is
                // dropped and the result is ignored.
                channel.trySend(it)
            }
        }
    }
}
