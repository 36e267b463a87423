/*
 * Defines the my-subscriptions menu entry; its title and icon come from the live subscription
 * resources, and it uses the MY_SUBSCRIPTIONS route.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute

import sns.live.subs.res.R

data class MySubscriptions(
    override val order: Int
) : GenericItem(
    titleStringResource = R.string.sns_subs_my_subscriptions,
    iconDrawableResource = R.drawable.sns_ic_live_my_subscriptions,
    navigationRoute = NavigationRoute.MY_SUBSCRIPTIONS,
    order = order
)
