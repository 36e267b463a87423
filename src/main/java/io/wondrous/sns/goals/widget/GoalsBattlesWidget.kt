/*
 * Goal widget used in battles. It inflates the collapsed goals layout under a theme taken from its
 * style attribute. Then setup fills in goal and progress, leaving the animation to the base class,
 * and shows the goal as formatted text.
 */
package io.wondrous.sns.goals.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.AttrRes
import com.meetme.util.android.viewId
import io.wondrous.sns.data.model.goals.Goal
import io.wondrous.sns.util.numberToSuffix
import sns.core.R

class GoalsBattlesWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = R.attr.snsGoalsWidgetThemeStyle
) : BaseGoalsWidget(context, attrs, defStyle) {

    private val goalsWidgetProgress: ProgressBar by viewId(R.id.goalsWidgetProgress)
    private val goalsWidgetGoal: TextView by viewId(R.id.goalsWidgetGoal)

    override val progressBar: ProgressBar
        get() = goalsWidgetProgress

    init {
        // Resolves defStyle to its style resource, so the inflated views pick up that theme.
        TypedValue().also { typedValue ->
            context.theme.resolveAttribute(defStyle, typedValue, true)
            View.inflate(
                ContextThemeWrapper(context, typedValue.resourceId),
                R.layout.sns_goals_widget_collapsed,
                this
            )
        }
    }

    override fun updateProgressText() = Unit // no text

    fun setup(goal: Goal, position: Int, animate: Boolean) {
        // Goal is assigned before progress because the progress setter caps against it. A missing
        // target gives 0, which forces progress to 0.
        this.goal = goal.goalTarget?.amount ?: 0
        this.progress = goal.amountReached
        goalsWidgetGoal.text =
            numberToSuffix(context, 1, this.goal.toLong())
    }
}
