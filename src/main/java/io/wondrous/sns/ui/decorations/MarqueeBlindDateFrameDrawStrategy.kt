package io.wondrous.sns.ui.decorations

import android.content.Context
import androidx.core.content.ContextCompat
import sns.core.R

/**
 * Provides logic for [DrawDecorationStrategy] which draws frame around
 * item with Blind Date game and additional label
 * when Next Date feature is enabled from remote config.
 *
 * @see [LiveMarqueeNextDateFrame]
 * @param context [Context] instance
 */
internal class MarqueeBlindDateFrameDrawStrategy(
    context: Context
) : LiveMarqueeNextDateFrame(
    context,
    com.meetme.util.android.R.color.white,
    context.getString(R.string.sns_next_date_blind_date_label),
    DrawDecorationFrame(
        ContextCompat.getDrawable(context, R.drawable.sns_marquee_item_frame),
        context.resources.getInteger(R.integer.sns_live_decoration_blind_date_frame_level),
        context.resources.getDimensionPixelOffset(R.dimen.sns_live_feed_item_frame_offset)
    )
)
