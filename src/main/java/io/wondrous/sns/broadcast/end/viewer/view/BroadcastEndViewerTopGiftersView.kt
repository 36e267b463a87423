/*
 * Composite view that inflates three top-gifter rows and keeps them in a fixed order, gold, silver
 * then bronze, so index 0 is first place.
 */
package io.wondrous.sns.broadcast.end.viewer.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class BroadcastEndViewerTopGiftersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val topGiftersViews: List<BroadcastEndViewerTopGifterView>

    init {
        inflate(R.layout.sns_broadcast_end_viewer_top_gifters_view, true)

        // Position in this list defines the rank, so callers index it by place.
        topGiftersViews = listOf(
            findViewById(R.id.end_broadcast_viewer_top_gifter_gold),
            findViewById(R.id.end_broadcast_viewer_top_gifter_silver),
            findViewById(R.id.end_broadcast_viewer_top_gifter_bronze)
        )
    }
}
