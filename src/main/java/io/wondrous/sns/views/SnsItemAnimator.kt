package io.wondrous.sns.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * An item animator whose removals run the animation that the subclass gives in
 * [getRemoveAnimator]; [onRemoveAnimationEnd] resets the view before it is recycled. Adds, moves
 * and changes animate as in [DefaultItemAnimator].
 */
abstract class SnsItemAnimator : DefaultItemAnimator() {

    private val runningRemovals = mutableSetOf<RecyclerView.ViewHolder>()

    abstract fun getRemoveAnimator(holder: RecyclerView.ViewHolder): ViewPropertyAnimator

    open fun onRemoveAnimationEnd(holder: RecyclerView.ViewHolder) {
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        runningRemovals += holder
        val animator = getRemoveAnimator(holder)
        animator.setDuration(removeDuration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    dispatchRemoveStarting(holder)
                }

                override fun onAnimationEnd(animation: Animator) {
                    animator.setListener(null)
                    onRemoveAnimationEnd(holder)
                    runningRemovals -= holder
                    dispatchRemoveFinished(holder)
                    if (!isRunning) {
                        dispatchAnimationsFinished()
                    }
                }
            })
            .start()
        // Already started, so nothing waits for runPendingAnimations.
        return false
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        if (item in runningRemovals) {
            item.itemView.animate().cancel()
        }
        super.endAnimation(item)
    }

    override fun isRunning(): Boolean = runningRemovals.isNotEmpty() || super.isRunning()
}
