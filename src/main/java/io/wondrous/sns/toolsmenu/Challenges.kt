/*
 * Defines the challenges menu entry; the count of challenges ready to claim is passed to the
 * GenericItem as its quantity, next to a fixed title, icon and route.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute

import sns.core.R

data class Challenges(
    val readyToClaimChallengesQuantity: Int,
    override val order: Int
) : GenericItem(
    titleStringResource = R.string.sns_challenges,
    iconDrawableResource = R.drawable.sns_ic_challenges_32dp_gray,
    navigationRoute = NavigationRoute.CHALLENGES,
    quantity = readyToClaimChallengesQuantity,
    order = order
)
