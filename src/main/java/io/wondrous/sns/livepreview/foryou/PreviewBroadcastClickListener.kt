/*
 * Forwards view clicks to the fragment's onPreviewBroadcastSelected navigation.
 */
package io.wondrous.sns.livepreview.foryou

import android.view.View

class PreviewBroadcastClickListener(private val fragment: ForYouPreviewFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.onPreviewBroadcastSelected()
    }
}
