/*
 * Places a view from the parent's start to 5 dp before the action reference, fills that width and
 * spans the parent's full height.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class MenuItemActionConstraints(private val action: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with (scope) {
            start.linkTo(parent.start)
            end.linkTo(action.start, 5.dp)
            // The width shrinks or grows with the space the action leaves.
            width = Dimension.fillToConstraints
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
