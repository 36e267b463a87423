/*
 * Places the change label against the parent's end edge, with its top aligned to the location
 * text's top; its size follows its content.
 */
package com.rensavik.feature.discover.ui.travel

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TravelBannerChangeConstraints(
	private val location: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
	override fun invoke(constrainScope: ConstrainScope) {
		constrainScope.end.linkTo(
			anchor = constrainScope.parent.end
		)
		constrainScope.top.linkTo(
			anchor = location.top
		)
	}
}
