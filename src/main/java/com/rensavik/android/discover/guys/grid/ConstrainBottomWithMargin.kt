/*
 * Constraint block that pins a composable to the parent's bottom, offset by bottomMargin, and
 * links its start and end to the parent's edges.
 */
package com.rensavik.android.discover.guys.grid

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

private class ConstrainBottomWithMargin(
    val bottomMargin: Dp
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p0: ConstrainScope) {
        p0.bottom.linkTo(p0.parent.bottom, bottomMargin)
        p0.start.linkTo(p0.parent.start)
        p0.end.linkTo(p0.parent.end)
    }
}
