/*
 * Constraint block for a child of a Compose ConstraintLayout, usable wherever a (ConstrainScope)
 * -> Unit lambda is expected.
 */
package com.rensavik.android.features.video_chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Places the call duration below the display name, centered horizontally. */
internal class CallerDisplayBelowDisplayName(
    private var displayNameRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Only the top is linked vertically, with zero margin, so the child sits flush under the
        // name.
        scope.top.linkTo(displayNameRef.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
