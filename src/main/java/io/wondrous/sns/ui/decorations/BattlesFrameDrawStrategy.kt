package io.wondrous.sns.ui.decorations

import android.content.Context
import sns.core.R

/**
 * Provides logic for [DrawDecorationStrategy] which draws decoration if
 * current Live Stream is Battles game.
 */
internal class BattlesFrameDrawStrategy(context: Context) : ThemeLiveFeedItemFrame(
    context,
    R.attr.snsFeedDecorationStyleBattles,
    R.style.Sns_FeedCard_Decoration_Battles
)
