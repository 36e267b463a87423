/*
 * Places the grid directly below the top bar, stretched to the parent's bottom and both side
 * edges.
 */
package com.rensavik.android.discover.guys.grid

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class GridConstraints(private val topBar: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(topBar.bottom)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // With fillToConstraints, the height is the space between the links: if the parent is
            // 800 tall and the top bar ends at 56, the grid is 744 tall.
            height = Dimension.fillToConstraints
        }
    }
}
