/*
 * A FrameLayout that inflates the top-spot decoration layout into itself when constructed and
 * keeps its container child for internal callers.
 */
package io.wondrous.sns

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class LiveTopSpotFrameDecoration @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    internal val topSpotContainerFrame: View

    init {
        // The layout is inflated before the lookup, so the container exists when findViewById
        // runs.
        inflate(R.layout.sns_live_feed_decoration_top_spot, true)
        topSpotContainerFrame = findViewById(R.id.sns_top_spot_container)
    }
}
