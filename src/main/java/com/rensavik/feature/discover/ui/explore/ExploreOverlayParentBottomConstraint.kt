/*
 * Shared constraint that pins an element's bottom 25dp above its parent's bottom edge.
 */
package com.rensavik.feature.discover.ui.explore

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ExploreOverlayParentBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, 25.dp)
    }
}
