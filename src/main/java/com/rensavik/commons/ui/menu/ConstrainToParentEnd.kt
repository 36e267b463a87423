/*
 * Singleton constraint block that centers an element vertically in the parent and pins it to the
 * parent's end.
 */
package com.rensavik.commons.ui.menu

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParentEnd : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope): Unit = constraints.run {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
    }
}
