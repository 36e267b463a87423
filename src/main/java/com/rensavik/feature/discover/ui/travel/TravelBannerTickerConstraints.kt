/*
 * Pins the ticker to the parent's end edge and links its top and bottom to the title's, which
 * centres it vertically on the title line.
 */
package com.rensavik.feature.discover.ui.travel

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TravelBannerTickerConstraints(
	private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
	override fun invoke(constrainScope: ConstrainScope) {
		constrainScope.end.linkTo(
			anchor = constrainScope.parent.end
		)
		constrainScope.top.linkTo(
			anchor = title.top
		)
		constrainScope.bottom.linkTo(
			anchor = title.bottom
		)
	}
}
