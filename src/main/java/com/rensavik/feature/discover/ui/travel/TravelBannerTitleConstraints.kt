/*
 * Puts the title at the parent's top, 6dp after the icon's end. The icon in turn takes its
 * vertical position from the title.
 */
package com.rensavik.feature.discover.ui.travel

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TravelBannerTitleConstraints(
	private val icon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
	override fun invoke(constrainScope: ConstrainScope) {
		constrainScope.top.linkTo(
			anchor = constrainScope.parent.top
		)
		constrainScope.start.linkTo(
			anchor = icon.end, 
			margin = 6.dp
		)
	}
}
