/*
 * Describes the send-feedback menu entry, which carries a network user id and a destination string
 * alongside its fixed title, icon and SEND_FEEDBACK route.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import sns.core.R

data class SendFeedback(
    val networkUserId: String,
    val destination: String,
    override val order: Int
) : GenericItem(
    titleStringResource = R.string.sns_live_tools_menu_send_feedback,
    iconDrawableResource = R.drawable.sns_ic_send_feedback_32dp,
    navigationRoute = NavigationRoute.SEND_FEEDBACK,
    order = order
)
