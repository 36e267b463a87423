/*
 * Hosts a goals widget and a create-goal button, and passes goal data, progress and toggle
 * orientation through to the widget. The button stays hidden until setupGoalButton makes it
 * visible and sets canCreate. A Boolean preference stored in the PreferenceHelper shared
 * preferences file under GOALS_TOOLTIP_DISPLAYED is exposed for callers.
 */
package io.wondrous.sns.ui.views.goals

import io.wondrous.sns.data.model.goals.Goal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import io.wondrous.sns.goals.widget.GoalsWidget
import io.wondrous.sns.preference.BooleanPreference
import sns.core.R

class GoalView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    val goalsTooltipDisplayedPreference: BooleanPreference = BooleanPreference(
        context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE), GOALS_TOOLTIP_DISPLAYED
    )

    var canCreate: Boolean = false
    val goalButton: ImageButton
    val goalWidget: GoalsWidget
    var runnable: Runnable? = null

    init {
        View.inflate(context, R.layout.sns_goal_view, this)
        goalButton = findViewById(R.id.sns_goals_create)
        goalWidget = findViewById(R.id.sns_goals_widget)
    }

    /** Shows the goal; viewers get no cancel button. */
    fun setUp(goal: Goal, isViewer: Boolean, autoCollapseSeconds: Int = 0) {
        // The widget takes autoCollapseSeconds before isViewer, the reverse of this method's
        // parameter order; the default of 0 is passed straight through.
        goalWidget.setup(goal, autoCollapseSeconds, isViewer)
    }

    fun setProgress(progress: Int) {
        goalWidget.progress = progress
    }

    fun setupGoalButton(onClickListener: View.OnClickListener) {
        canCreate = true
        goalButton.visibility = View.VISIBLE
        goalButton.setOnClickListener(onClickListener)
    }

    fun setupToggleOrientation(isRight: Boolean) {
        goalWidget.setupToggleOrientation(isRight)
    }

    companion object {
        /**
         * Changing this string would leave flags stored under the old key unread by the
         * preference.
         */
        internal const val GOALS_TOOLTIP_DISPLAYED = "key_challenges_tooltip_displayed"
    }
}
