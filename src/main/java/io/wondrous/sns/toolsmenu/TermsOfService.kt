/*
 * Describes the terms-of-service menu entry, which carries a non-null url alongside its fixed
 * title, icon and TERMS_OF_SERVICE route.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import sns.core.R

data class TermsOfService(
    val url: String,
    override val order: Int
) : GenericItem(
    titleStringResource = R.string.sns_guidelines_terms_of_service,
    iconDrawableResource = R.drawable.sns_ic_tos_32dp,
    navigationRoute = NavigationRoute.TERMS_OF_SERVICE,
    order = order
)
