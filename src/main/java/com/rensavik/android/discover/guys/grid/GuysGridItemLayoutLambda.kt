/*
 * Placement step for a constraint layout: invoking it with a placement scope makes the measurer
 * place every measurable through performLayout. The suppression lets this code reach library
 * members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.discover.guys.grid

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer
import kotlin.jvm.internal.Lambda

class GuysGridItemLayoutLambda(
    @JvmField val measurer: Measurer,
    @JvmField val measurables: List<Measurable>,
) : Lambda<Unit>(1),
    Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.performLayout(placementScope, measurables)
    }
}
