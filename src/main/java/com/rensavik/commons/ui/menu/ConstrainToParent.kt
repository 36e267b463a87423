/*
 * Singleton constraint block that links all four edges of an element to the parent, so it sits
 * centered within it.
 */
package com.rensavik.commons.ui.menu

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParent : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope): Unit = constraints.run {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
    }
}
