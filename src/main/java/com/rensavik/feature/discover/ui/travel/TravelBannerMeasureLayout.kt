/*
 * Places the measured children through the measurer's performLayout. That function is called
 * inside with(measurer) because it is a member extension on the placement scope.
 */
package com.rensavik.feature.discover.ui.travel

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class TravelBannerMeasureLayout(
	private val measurer: Measurer,
	private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
	override fun invoke(placementScope: Placeable.PlacementScope) {
		with(measurer) {
			placementScope.performLayout(measurables)
		}
	}
}
