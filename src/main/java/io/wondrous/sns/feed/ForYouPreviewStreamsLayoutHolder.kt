/*
 * Looks up the live preview view inside the given parent view once, at construction.
 */
package io.wondrous.sns.feed

import android.view.View
import io.wondrous.sns.livepreview.LivePreview
import sns.core.R

class ForYouPreviewStreamsLayoutHolder(val parent: View) {
    val livePreview: LivePreview = parent.findViewById(R.id.sns_live_preview)

    companion object
}
