/*
 * Shows a goal's target, title and remaining amount, and lets the user switch between an expanded
 * and a collapsed constraint layout by tapping, by swiping, or after a timed auto-collapse. The
 * init block inflates the themed layout and takes the expanded constraints from it and the
 * collapsed ones from a second layout. It also wires a gesture detector and a bounds transition to
 * startCollapseExpandTransition. setup then fills goal and progress from a Goal and attaches the
 * cancel and touch listeners. isExpanded is the shared state that each toggle flips and that every
 * visibility rule reads.
 */
package io.wondrous.sns.goals.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import io.wondrous.sns.data.model.goals.Goal
import io.wondrous.sns.util.extensions.setVisible
import io.wondrous.sns.util.numberToSuffix
import java.util.concurrent.TimeUnit
import sns.core.R

class GoalsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.snsGoalsWidgetThemeStyle
) : BaseGoalsWidget(context, attrs, defStyle) {

    interface GoalsCallback {
        fun onCancelGoal()
    }

    private var callback: GoalsCallback? = null

    /**
     * When true, the cancel button stays hidden in every state.
     */
    private var isViewer = false

    private val goalsWidgetTarget: TextView by lazy {
        findViewById<TextView>(R.id.goalsWidgetGoal)
    }

    private val goalsWidgetProgress: ProgressBar by lazy {
        findViewById<ProgressBar>(R.id.goalsWidgetProgress)
    }

    private val goalsWidgetToggle: ImageView by lazy {
        findViewById<ImageView>(R.id.goalsWidgetToggle)
    }

    private val goalsWidgetButton: View
    private val goalsWidgetContainer: ConstraintLayout
    private val goalsWidgetIcon: ImageView
    val goalsWidgetTitle: TextView
    private val goalsWidgetLabel: TextView
    private val goalsWidgetRemainingLabel: TextView
    private val constraintSetCollapsed = ConstraintSet()
    private val constraintSetExpanded = ConstraintSet()
    private val gestureDetector: GestureDetectorCompat
    private val isLayoutRTL: Boolean by lazy {
        ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
    }
    private val transition: ChangeBounds

    /**
     * Starts true because init captures the freshly inflated layout as the expanded constraint
     * set.
     */
    private var isExpanded = true

    override val progressBar: ProgressBar
        get() = goalsWidgetProgress

    fun setCallback(callback: GoalsCallback) {
        this.callback = callback
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setup(goal: Goal, autoCollapseSeconds: Int, isViewer: Boolean) {
        this.isViewer = isViewer
        // A goal with no target gives 0, so the remaining amount becomes minus the progress.
        this.goal = goal.goalTarget?.amount ?: 0
        this.progress = goal.amountReached

        goalsWidgetButton.isVisible = isExpanded && !isViewer
        goalsWidgetTarget.text = numberToSuffix(context, 1, this.goal.toLong())
        goalsWidgetTitle.text = goal.title
        goalsWidgetButton.setOnClickListener {
            callback?.onCancelGoal()
        }
        goalsWidgetContainer.setOnTouchListener { _, motionEvent ->
            (gestureDetector.onTouchEvent(motionEvent))
        }
        // If setup runs while the widget is collapsed, this toggle expands it again.
        if (!isExpanded) {
            startCollapseExpandTransition()
        }
        // Collapse the widget automatically once the delay has passed
        if (autoCollapseSeconds > 0){
            // isExpanded is checked when the delay fires, so a widget the user has already
            // collapsed is not flipped back open.
            postDelayed({
                if (isExpanded) {
                    startCollapseExpandTransition()
                }
            } , TimeUnit.SECONDS.toMillis(autoCollapseSeconds.toLong()))
        }

    }

    /**
     * Rotating 180 degrees turns the toggle icon to face the other side for right-side placement.
     */
    fun setupToggleOrientation(rightOrientation: Boolean) {
        if (rightOrientation) {
            goalsWidgetToggle.rotation = 180f
        } else {
            goalsWidgetToggle.rotation = 0f
        }
    }

    fun startCollapseExpandTransition() {
        TransitionManager.beginDelayedTransition(this, transition)
        (if (isExpanded) constraintSetCollapsed else constraintSetExpanded).applyTo(this)

        // The flip comes after applyTo, so the visibility updates below and the transition
        // listener see the new state.
        isExpanded = !isExpanded
        goalsWidgetRemainingLabel.isVisible = isExpanded
        goalsWidgetTitle.isVisible = isExpanded
        goalsWidgetLabel.isVisible = isExpanded
        goalsWidgetButton.isVisible = isExpanded && !isViewer
        updateProgressText()
        goalsWidgetToggle.isVisible = isExpanded
    }

    override fun updateProgressText() {
        // Remaining equals goal minus progress. For example, a goal of 1000 with 250 reached
        // formats 750 into the string.
        goalsWidgetRemainingLabel.text = numberToSuffix(context, 1, (goal - progress).toLong()).let {amount ->
            resources.getString(R.string.sns_goals_diamonds_to_go , amount)
        }
    }

    init {
        // Resolves the defStyle attribute to a theme resource id and inflates through that theme,
        // so the widget's styling follows the attribute.
        View.inflate(ContextThemeWrapper(context,
                TypedValue().also { context.theme.resolveAttribute(defStyle, it, true) }.resourceId
            ), R.layout.sns_goals_widget, this)
        goalsWidgetButton = findViewById(R.id.goalsWidgetButton)
        goalsWidgetContainer = findViewById(R.id.goalsWidgetContainer)
        goalsWidgetIcon = findViewById(R.id.goalsWidgetIcon)
        goalsWidgetTitle = findViewById(R.id.goalsWidgetTitle)
        goalsWidgetLabel = findViewById(R.id.goalsWidgetLabel)
        goalsWidgetRemainingLabel = findViewById(R.id.goalsWidgetRemainingLabel)
        constraintSetCollapsed.clone(context, R.layout.sns_goals_widget_collapsed)
        // Cloning from this after inflation records the current layout as the expanded state.
        constraintSetExpanded.clone(this)

        gestureDetector = GestureDetectorCompat(context, object : SwipeGestureListener() {
            override fun onClick() {
                startCollapseExpandTransition()
            }

            override fun onSwipeLeft() {
                // In left-to-right layouts, swiping left collapses an expanded widget. In
                // right-to-left layouts, swiping left expands a collapsed one. onSwipeRight
                // mirrors this.
                if (isExpanded && !isLayoutRTL || !isExpanded && isLayoutRTL) {
                    startCollapseExpandTransition()
                }
            }

            override fun onSwipeRight() {
                if (!isExpanded && !isLayoutRTL || isExpanded && isLayoutRTL) {
                    startCollapseExpandTransition()
                }
            }
        })

        transition = ChangeBounds().also {
            it.addListener(object : TransitionListenerAdapter() {
                // isExpanded has already been flipped here. When collapsing, the target text is
                // hidden while the bounds animate and shown again at the end.
                override fun onTransitionStart(transition: Transition) {
                    if (!isExpanded) {
                        goalsWidgetTarget.visibility = View.INVISIBLE
                    }
                }

                override fun onTransitionEnd(transition: Transition) {
                    if (!isExpanded) {
                        goalsWidgetTarget.setVisible(true)
                    }
                }
            })
        }

    }
}
