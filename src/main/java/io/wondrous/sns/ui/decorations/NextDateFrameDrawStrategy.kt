/*
 * A themed label decoration for next-date items that supplies the next-date style attribute and
 * its fallback style.
 */
package io.wondrous.sns.ui.decorations

import android.content.Context

import sns.core.R

class NextDateFrameDrawStrategy(context: Context) : ThemeLiveFeedItemFrame(
    context,
    R.attr.snsFeedDecorationStyleNextDate,
    R.style.Sns_FeedCard_Decoration_NextDate
)
