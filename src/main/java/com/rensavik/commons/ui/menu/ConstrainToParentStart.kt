/*
 * Singleton constraint block that centers an element vertically and pins it to the parent's start
 * edge.
 */
package com.rensavik.commons.ui.menu

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParentStart : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope): Unit = constraints.run {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
    }
}
