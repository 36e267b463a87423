/*
 * Defines the my-details menu entry; its title comes from the profile edit resources, while its
 * icon comes from the core resources.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute

import sns.profile.edit.R

data class MyDetails(
    override val order: Int
) : GenericItem(
    titleStringResource = R.string.sns_profile_edit_my_details,
    iconDrawableResource = sns.core.R.drawable.sns_ic_profile_32dp,
    navigationRoute = NavigationRoute.MY_DETAILS,
    order = order
)
