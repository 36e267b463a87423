/*
 * Gives a RecyclerView a bounce in place of the usual edge glow. Each edge effect turns pull
 * distance into a translation of the whole list along the configured axis, and a spring brings
 * that translation back to zero on release or fling. The effect draws nothing and reports itself
 * finished whenever no spring is running. The spring from createAnim is kept in translationAnim,
 * so a later pull or fling can cancel it before moving the list again.
 */
package io.wondrous.sns.views.recyclerview

import android.graphics.Canvas
import android.widget.EdgeEffect
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView

/**
 * Edge effect factory that moves the list on overscroll and springs it back on release or fling.
 */
class BounceEdgeEffectFactory(
    private val overscrollMagnitude: Float = 0.2f,
    private val flingMagnitude: Float = 0.5f,
    @RecyclerView.Orientation val orientation: Int = RecyclerView.VERTICAL
) : RecyclerView.EdgeEffectFactory() {

    override fun createEdgeEffect(recyclerView: RecyclerView, direction: Int): EdgeEffect {
        return object : EdgeEffect(recyclerView.context) {

            var translationAnim: SpringAnimation? = null

            fun createAnim() = SpringAnimation(
                recyclerView,
                if (orientation == RecyclerView.VERTICAL) {
                    DynamicAnimation.TRANSLATION_Y
                } else {
                    DynamicAnimation.TRANSLATION_X
                }
            )
                .setSpring(SpringForce()
                    .setFinalPosition(0F)
                    .setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY)
                    .setStiffness(SpringForce.STIFFNESS_LOW)
                )

            /**
             * Pulls at the bottom or right edge must move the list the opposite way, so those
             * directions get -1 and every other direction gets +1.
             */
            fun sign() = if (orientation == RecyclerView.VERTICAL) {
                if (direction == DIRECTION_BOTTOM) -1 else 1
            } else {
                if (direction == DIRECTION_RIGHT) -1 else 1
            }

            /**
             * The offset scales with the list's size along the axis. For example, height 1000, top
             * edge, deltaDistance 0.05 and overscrollMagnitude 0.2 give 1000 * 1 * 0.05 * 0.2 = 10
             * px.
             */
            fun translationDelta(deltaDistance: Float): Float {
                val size = if (orientation == RecyclerView.VERTICAL) {
                    recyclerView.height * sign() * deltaDistance
                } else {
                    recyclerView.width * sign() * deltaDistance
                }
                return size * overscrollMagnitude
            }

            fun handlePull(deltaDistance: Float) {
                if (orientation == RecyclerView.VERTICAL) {
                    recyclerView.translationY = (recyclerView.translationY + translationDelta(deltaDistance))
                } else {
                    recyclerView.translationX = (recyclerView.translationX + translationDelta(deltaDistance))
                }
                // Cancelling stops a running spring from pulling the list back while the finger is
                // still adding translation.
                translationAnim?.cancel()
            }

            override fun onPull(deltaDistance: Float, displacement: Float) {
                super.onPull(deltaDistance, displacement)
                handlePull(deltaDistance)
            }

            override fun onPull(deltaDistance: Float) {
                super.onPull(deltaDistance)
                handlePull(deltaDistance)
            }

            override fun onRelease() {
                super.onRelease()
                val translation = if (orientation == RecyclerView.VERTICAL) {
                    recyclerView.translationY
                } else {
                    recyclerView.translationX
                }
                // With no offset there is nothing to spring back, and translationAnim keeps
                // whatever it held before.
                if (translation == 0F) return

                translationAnim = createAnim().also {
                    it.start()
                }
            }

            override fun onAbsorb(velocity: Int) {
                super.onAbsorb(velocity)
                // The fling speed gets the same sign as pulls and is scaled down. The spring
                // starts from the current translation with that velocity, so the list moves past
                // zero before it settles.
                val flingVelocity = sign() * velocity * flingMagnitude
                translationAnim?.cancel()
                translationAnim = createAnim().setStartVelocity(flingVelocity).also {
                    it.start()
                }
            }

            override fun draw(canvas: Canvas?): Boolean {
                return false
            }

            override fun isFinished(): Boolean {
                // This is true when no spring was ever created or the last one has stopped.
                return translationAnim?.isRunning?.not() ?: true
            }
        }
    }
}
