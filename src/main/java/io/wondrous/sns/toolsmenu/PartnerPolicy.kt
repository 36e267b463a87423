/*
 * Defines the partner policy menu entry as a GenericItem with a fixed title, icon and route that
 * also carries the policy url string.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute

import sns.core.R

data class PartnerPolicy(
    val url: String,
    override val order: Int
) : GenericItem(
    titleStringResource = R.string.sns_live_onboarding_nue_partner_policy,
    iconDrawableResource = R.drawable.sns_ic_partner_policy_32dp,
    navigationRoute = NavigationRoute.PARTNER_POLICY,
    order = order
)
