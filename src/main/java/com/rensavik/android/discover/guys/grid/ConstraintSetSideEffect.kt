/*
 * After each composition, copies the layout scope's current constraints into a RawConstraintSet.
 * The first time, it seeds both the start and end state; after that, it hands each new set to the
 * channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.discover.guys.grid

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class ConstraintSetSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // Cloning keeps the sent set separate from the scope, which is reset and refilled on the
        // next composition.
        val set = RawConstraintSet(
            scope.containerObject.clone()
        )
        // If either state is still empty, start and end both receive the same set, so the two
        // sides begin equal.
        if(start.value == null || end.value == null) {
            start.value = set
            end.value = start.value
        } else {
            // trySend does not suspend; if the channel cannot take the set right now, the returned
            // result is ignored and this set is not delivered.
            channel.trySend(set)
        }
    }
}
