/*
 * Contract for a view that shows one user contest, plays its animation and reports the item it
 * holds.
 */
package io.wondrous.sns.broadcast.contest.view

import android.animation.Animator
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.contests.SnsUserContest

interface ContestPreviewView {

    fun bind(item: SnsUserContest)

    fun getItem(): SnsUserContest?

    fun isAnimationRunning(): Boolean

    fun playAnimation()

    fun setAnimatorListener(animatorListener: Animator.AnimatorListener)

    fun setImageLoader(imageLoader: SnsImageLoader)
}
