/*
 * Defines the subscriptions menu entry, taking its title and icon from the live subscriptions
 * resource package instead of sns.core, with only order varying.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import sns.live.subs.res.R

data class SubscriptionsItem(
    override val order: Int
) : GenericItem(
    titleStringResource = R.string.sns_subs_subscriptions,
    iconDrawableResource = R.drawable.sns_ic_live_subscription_32dp,
    navigationRoute = NavigationRoute.SUBSCRIPTIONS,
    order = order
)
