/*
 * Fades a ConstraintLayout group's member views whenever the layout applies the group's features,
 * instead of switching them at once. Each pass cancels the running animator kept in a view tag,
 * builds a new alpha animator over the members, and keeps it in that tag until it ends or is
 * cancelled.
 */
package com.meetme.util.android.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import sns.common.ui.R

/**
 * A group that applies a fade in/fade out animation on the views that belong to this group when they
 * are shown or hidden with a duration provided by [animationDelay].
 */
class AnimatedVisibilityGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Group(context, attrs, defStyle) {

    /**
     * The duration of the hide/show animation for this group. Defaults to 500ms.
     */
    var animationDelay = 500L

    override fun applyLayoutFeatures(container: ConstraintLayout) {
        (getTag(R.id.sns_animated_visibility_group_animations_tag) as? Animator)?.cancel()

        // A GONE group fades its members from 1 to 0; any other visibility fades them from 0 to 1.
        val currentAlpha = if (visibility == View.GONE) 1f else 0f
        val animator = ValueAnimator.ofFloat(currentAlpha, if (currentAlpha == 1f) 0f else 1f).apply {
            duration = animationDelay
        }

        val allViews = mutableListOf<View>()
        for (i in 0 until mCount) {
            // The !! throws if a member id is missing from container.
            val view = container.findViewById<View>(mIds[i])!!
            allViews.add(view)
        }

        animator.addUpdateListener { valueAnimator ->
            allViews.forEach { view ->
                view.alpha = valueAnimator.animatedValue as Float
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Each start adds the group's elevation to every member's translationZ.
                allViews.forEach { view ->
                    view.translationZ += this@AnimatedVisibilityGroup.elevation
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Clearing the tag means the next pass finds no animator to cancel.
                animation.removeAllListeners()
                this@AnimatedVisibilityGroup.setTag(R.id.sns_animated_visibility_group_animations_tag, null)
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                // A cancel gets the same cleanup as a normal end.
                onAnimationEnd(animation)
            }
        })
        // Stored only after the old animator's cancel has run its cleanup, so that cleanup cannot
        // clear this new tag.
        setTag(R.id.sns_animated_visibility_group_animations_tag, animator)
        animator.start()
    }
}
