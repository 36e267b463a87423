/*
 * Singleton constraint block that pins an element to the parent's end and stretches it between the
 * parent's top and bottom to full height.
 */
package com.rensavik.commons.ui.menu

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainFullHeightEnd : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope): Unit = constraints.run {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        height = Dimension.fillToConstraints
        end.linkTo(parent.end)
    }
}
