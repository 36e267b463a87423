/*
 * Stretches a layout child over its whole ConstraintLayout parent: all four edges link to the
 * parent, and both dimensions fill the space between those constraints.
 */
package com.rensavik.android.features.video_chat

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ParticipantItemFillConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
