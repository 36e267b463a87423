/*
 * Describes the RSVP tools-menu entry: title, icon and the RSVP route are fixed, while the info
 * and image URLs may be null.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import sns.core.R

data class RsvpBadge(
    val infoUrl: String?,
    val imageUrl: String?,
    override val order: Int,
) : GenericItem(
    titleStringResource = R.string.sns_rsvp_title,
    iconDrawableResource = R.drawable.sns_ic_rsvp,
    navigationRoute = NavigationRoute.RSVP,
    order = order
)
