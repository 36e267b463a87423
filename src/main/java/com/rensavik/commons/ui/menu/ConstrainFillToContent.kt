/*
 * Constraint block that stretches an element from the content reference's start to the parent's
 * end, along the parent's bottom.
 */
package com.rensavik.commons.ui.menu

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainFillToContent(private val content: ConstrainedLayoutReference) : (ConstrainScope)-> Unit {
    override fun invoke(constraints: ConstrainScope): Unit = constraints.run {
        start.linkTo(content.start)
        end.linkTo(parent.end)
        // The width follows the two horizontal links rather than the content's size.
        width = Dimension.fillToConstraints
        bottom.linkTo(parent.bottom)
    }
}
