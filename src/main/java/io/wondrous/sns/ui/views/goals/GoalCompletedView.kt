/*
 * A full overlay that shows a completed goal's title above a Lottie animation and exposes playback
 * as an Rx Completable. playCompleted sets the title, attaches a GoalCompletedAnimationListener
 * bound to the emitter and starts playback. The listener then reveals the text panel and later
 * calls slideDownFadeOut to remove it.
 */
package io.wondrous.sns.ui.views.goals

import io.reactivex.Completable

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class GoalCompletedView(context: Context) : FrameLayout(context) {

    val contentView: LinearLayout
    val goalTextView: TextView
    val goalAnimationView: LottieAnimationView

    init {
        inflate(R.layout.sns_goals_completed_overlay, true)
        contentView = findViewById(R.id.sns_goal_content)
        goalTextView = findViewById(R.id.sns_goal_completed_text)
        goalAnimationView = findViewById(R.id.sns_goal_complete_animation)
    }

    /** Plays the completion animation with the goal's title; completes when it ends or is cancelled. */
    fun playCompleted(title: String?): Completable = Completable.create { emitter ->
        goalTextView.text = title
        goalAnimationView.addAnimatorListener(GoalCompletedAnimationListener(this, emitter))
        goalAnimationView.playAnimation()
    }

    /**
     * Resets alpha and offset first so the exit always begins from the fully shown position, then
     * slides down by the view's height and sets GONE once the fade ends.
     */
    internal fun slideDownFadeOut(view: View) {
        view.alpha = 1f
        view.translationY = 0f
        view.animate()
                .withEndAction { view.visibility = View.GONE }
                .setDuration(view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                .alpha(0f)
                .translationY(view.height.toFloat())
                .start()
    }
}
