/*
 * Places the location text 4dp below the title and aligned with the title's start. Its end stops
 * 12dp before the change label's start.
 */
package com.rensavik.feature.discover.ui.travel

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TravelBannerLocationConstraints(
	private val title: ConstrainedLayoutReference,
	private val change: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
	override fun invoke(constrainScope: ConstrainScope) {
		constrainScope.top.linkTo(
			anchor = title.bottom, 
			margin = 4.dp
		)
		constrainScope.start.linkTo(
			anchor = title.start
		)
		constrainScope.end.linkTo(
			anchor = change.start, 
			margin = 12.dp
		)
		// Sets the width to exactly the span between those links, so a long location cannot extend
		// into the change label.
		constrainScope.width = Dimension.fillToConstraints
	}
}
