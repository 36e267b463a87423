/*
 * Constraint block that centers an element vertically in the parent and places its end 5 dp before
 * the label reference's start.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainEndToLabel(private val label: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope): Unit = constraints.run {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(label.start, margin = 5.dp)
    }
}
