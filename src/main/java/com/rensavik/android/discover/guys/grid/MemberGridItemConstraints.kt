@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.discover.guys.grid

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

/**
 * Captures the member grid item's current constraints: the first set seeds
 * start and end, later sets are sent through the channel.
 */
internal class MemberGridItemConstraints(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // If either start or end is still null, both are reset to this one set, so end equals
        // start and no transition runs yet.
        if (start.value == null || end.value == null) {
            start.value = set
            end.value = start.value
        } else {
            // Later sets are offered without suspending, and a set the channel does not accept is
            // lost.
            channel.trySend(set)
        }
    }
}
