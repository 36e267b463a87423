/*
 * Constraint block for a ConstraintLayout child that chains it under the element passed in as
 * durationRef.
 */
package com.rensavik.android.features.video_chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Places the status text below the duration, centered horizontally. */
internal class CallerDisplayBelowDuration(
    private var durationRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The bottom stays unlinked, so the child keeps its own height and only its top edge is
        // fixed.
        scope.top.linkTo(durationRef.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
