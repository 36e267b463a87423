package io.wondrous.sns.ui.decorations

import android.content.Context
import sns.core.R

/**
 * Provides logic for [DrawDecorationStrategy] which draws decoration if
 * current Live Stream has Guest stream.
 *
 * @see [DrawDecorationStrategy]
 * @see [ThemeLiveFeedItemFrame]
 */
internal class GuestFrameDrawStrategy(
    context: Context
) : ThemeLiveFeedItemFrame(
    context,
    R.attr.snsFeedDecorationStyleGuest,
    R.style.Sns_FeedCard_Decoration_Guest
)
