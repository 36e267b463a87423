/*
 * Places a view to the right of a label with 5 dp gaps, stretches it to the parent's end and spans
 * the parent's full height.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class LabelConstraints(private val label: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with (scope) {
            start.linkTo(label.end, 5.dp)
            end.linkTo(parent.end, 5.dp)
            // The width is whatever space is left between the label and the parent's end.
            width = Dimension.fillToConstraints
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
