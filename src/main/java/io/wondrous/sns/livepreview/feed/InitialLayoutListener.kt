/*
 * Runs once on the next layout. It clears the helper's active preview so the same row can be
 * requested again, starts a preview, then unregisters itself.
 */
package io.wondrous.sns.livepreview.feed

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

internal class InitialLayoutListener(
    private val helper: DefaultLivePreviewAutoLoadHelper,
    private val view: RecyclerView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        helper.activePreview = null
        helper.startLivePreviewInRecyclerView(view)
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
