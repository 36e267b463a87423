/*
 * Constraint that places the constrained element's bottom 10dp above the top of the given explore
 * reference, used to stack the travel button over it.
 */
package com.rensavik.feature.discover.ui.explore

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ExploreOverlayExploreConstraint(private val explore: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
        override fun invoke(scope: ConstrainScope) {
            scope.bottom.linkTo(explore.top, 10.dp)
        }
    }
