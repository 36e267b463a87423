/*
 * Defines the stream-history menu entry: title, icon and the STREAMER_HISTORY route are fixed, so
 * each instance differs only by order.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute
import sns.core.R

data class StreamerHistory(
    override val order: Int
) : GenericItem(
    titleStringResource = R.string.sns_stream_history_title,
    iconDrawableResource = R.drawable.sns_ic_stream_history_32dp,
    navigationRoute = NavigationRoute.STREAMER_HISTORY,
    order = order
)
