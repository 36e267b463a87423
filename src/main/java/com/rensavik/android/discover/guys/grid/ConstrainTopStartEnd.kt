/*
 * Shared stateless constraint block that links a composable's top, start and end to the parent's
 * matching edges.
 */
package com.rensavik.android.discover.guys.grid

import androidx.constraintlayout.compose.ConstrainScope

private object ConstrainTopStartEnd : Function1<ConstrainScope, Unit> {
    override fun invoke(p0: ConstrainScope) {
        p0.top.linkTo(p0.parent.top)
        p0.start.linkTo(p0.parent.start)
        p0.end.linkTo(p0.parent.end)
    }
}
