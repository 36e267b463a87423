/*
 * Placement block that hands the placement scope and the captured measurables to the
 * ConstraintLayout measurer, which positions the children from its computed layout.
 */
package com.rensavik.feature.discover.ui.explore

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ExploreOverlayPlacement(private val measurer: Measurer,
                                       private val measurables: List<Measurable>) :
    (Placeable.PlacementScope) -> Unit {
        override fun invoke(scope: Placeable.PlacementScope) {
            measurer.performLayout(scope, measurables)
        }
    }
