package com.rensavik.android.features.video_chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Places the empty spacer that stands in for the duration below the display name. */
internal class CallerDisplaySpacerBelowDisplayName(
    private var displayNameRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * These links are the same as for the duration text, so the status sits directly under the
     * name.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(displayNameRef.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
