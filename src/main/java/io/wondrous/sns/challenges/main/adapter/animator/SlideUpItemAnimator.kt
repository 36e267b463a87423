/*
 * Slides each removed list item up by its own height and calls the listener after the following
 * move animation ends. A finished removal sets a flag and the next finished move clears it, so the
 * listener fires once for each removal followed by a move.
 */
package io.wondrous.sns.challenges.main.adapter.animator

import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.views.SnsItemAnimator

class SlideUpItemAnimator(val listener: (Unit) -> Unit) : SnsItemAnimator() {

    private var isRemoveFinished = false

    override fun getRemoveAnimator(holder: RecyclerView.ViewHolder): ViewPropertyAnimator {
        return holder.itemView.animate().translationY(-holder.itemView.height.toFloat())
    }

    override fun onRemoveFinished(item: RecyclerView.ViewHolder?) {
        super.onRemoveFinished(item)
        isRemoveFinished = true
    }

    override fun onMoveFinished(item: RecyclerView.ViewHolder?) {
        if (isRemoveFinished) {
            isRemoveFinished = false
            listener(Unit)
        }
    }

    override fun onRemoveAnimationEnd(holder: RecyclerView.ViewHolder) {
        // Clears the slide offset so a reused view is not drawn shifted up.
        holder.itemView.translationY = 0f
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        super.animateAdd(holder)
        holder.itemView.alpha = 1f
        return true
    }
}
