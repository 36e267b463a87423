/*
 * Constrains the clickable action area to run from the parent's start edge to the change label's
 * start, and from the parent's top to its bottom.
 */
package com.rensavik.feature.discover.ui.travel

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TravelBannerActionConstraints(
	private val change: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
	override fun invoke(constrainScope: ConstrainScope) {
		constrainScope.start.linkTo(
			anchor = constrainScope.parent.start
		)
		constrainScope.end.linkTo(
			anchor = change.start
		)
		constrainScope.top.linkTo(
			anchor = constrainScope.parent.top
		)
		constrainScope.bottom.linkTo(
			anchor = constrainScope.parent.bottom
		)
		// fillToConstraints sizes the area to the whole span set by the four links above, not to
		// its content.
		constrainScope.width = Dimension.fillToConstraints
		constrainScope.height = Dimension.fillToConstraints
	}
}
