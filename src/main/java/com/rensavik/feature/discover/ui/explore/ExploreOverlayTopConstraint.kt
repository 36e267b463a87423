/*
 * Constraint that puts the constrained element's top 8dp below the bottom of the given search
 * reference.
 */
package com.rensavik.feature.discover.ui.explore

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ExploreOverlayTopConstraint(private val search: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
        override fun invoke(scope: ConstrainScope) {
            scope.top.linkTo(search.bottom, 8.dp)
        }
    }
