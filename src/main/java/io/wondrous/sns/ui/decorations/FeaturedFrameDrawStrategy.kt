package io.wondrous.sns.ui.decorations

import android.content.Context
import sns.core.R

/**
 * Provides logic for [DrawDecorationStrategy] which draws decoration if
 * current Live Stream is Featured mode.
 *
 * @see [DrawDecorationStrategy]
 * @see [ThemeLiveFeedItemFrame]
 */
internal class FeaturedFrameDrawStrategy(
    context: Context
) : ThemeLiveFeedItemFrame(
    context,
    R.attr.snsFeedDecorationStyleFeatured,
    R.style.Sns_FeedCard_Decoration_Featured
)
