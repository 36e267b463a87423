/*
 * A themed label decoration for multi-guest items that supplies the multi-guest style attribute
 * and its fallback style.
 */
package io.wondrous.sns.ui.decorations

import android.content.Context

import sns.core.R

class MultiGuestFrameDrawStrategy(context: Context) : ThemeLiveFeedItemFrame(
    context,
    R.attr.snsFeedDecorationStyleMultiGuest,
    R.style.Sns_FeedCard_Decoration_MultiGuest
)
