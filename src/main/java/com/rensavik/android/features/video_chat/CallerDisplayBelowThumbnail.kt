/*
 * Constraint block for a ConstraintLayout child that stacks it directly beneath the element passed
 * in as thumbnailRef.
 */
package com.rensavik.android.features.video_chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Places the display name below the thumbnail, centered horizontally. */
internal class CallerDisplayBelowThumbnail(
    private var thumbnailRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(thumbnailRef.bottom)
        // Linking start and end to the parent together, with no bias given, splits free space
        // evenly on both sides.
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
