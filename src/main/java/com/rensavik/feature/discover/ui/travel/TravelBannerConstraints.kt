/*
 * Constrains a layout child to span from the given reference's start to the parent's end, and the
 * parent's full height.
 */
package com.rensavik.feature.discover.ui.travel

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TravelBannerConstraints(private val change: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        // Anchoring to the reference's start instead of the parent's makes the child begin exactly
        // where that element begins.
        start.linkTo(change.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        // Fill-to-constraints sizes the child to exactly the linked span on both axes.
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
