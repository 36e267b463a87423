package io.wondrous.sns.ui.decorations

import android.content.Context
import sns.core.R

/**
 * Provides logic for [DrawDecorationStrategy] which draws decoration if
 * current Live Stream is Blind Date game.
 */
internal class BlindDateFrameDrawStrategy(context: Context) : ThemeLiveFeedItemFrame(
    context,
    R.attr.snsFeedDecorationStyleBlindDate,
    R.style.Sns_FeedCard_Decoration_BlindDate
)
