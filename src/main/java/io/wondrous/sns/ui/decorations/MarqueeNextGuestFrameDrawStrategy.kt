/*
 * A next-guest marquee decoration that gives its parent frame white, the next-guest label text,
 * and a DrawDecorationFrame built from the marquee frame drawable, a level integer and the feed
 * item frame offset.
 */
package io.wondrous.sns.ui.decorations

import android.content.Context

import androidx.core.content.ContextCompat

class MarqueeNextGuestFrameDrawStrategy(context: Context) : LiveMarqueeNextDateFrame(
    context,
    com.meetme.util.android.R.color.white,
    context.getString(sns.core.R.string.sns_next_guest_label),
    DrawDecorationFrame(
        ContextCompat.getDrawable(context, sns.core.R.drawable.sns_marquee_item_frame),
        context.resources.getInteger(sns.core.R.integer.sns_live_decoration_next_guest_frame_level),
        context.resources.getDimensionPixelOffset(sns.core.R.dimen.sns_live_feed_item_frame_offset)
    )
)
