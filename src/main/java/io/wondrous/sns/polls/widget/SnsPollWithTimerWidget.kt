/*
 * Displays a two-option poll inside a FrameLayout, with a progress bar, percentage and count for
 * each option and a countdown bar. The caller must call setup while the widget is INACTIVE. It
 * binds the texts and click handlers, switches to ACTIVE, calls update and starts an animator that
 * drains the timer to zero. update redraws the results only while ACTIVE, playWinningAnimation
 * moves ACTIVE to ENDED and marks the leading bar, and reset returns everything to INACTIVE so
 * setup can run again. Votes recorded through performClickAction decide which bars are highlighted
 * for a viewer.
 */
package io.wondrous.sns.polls.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.meetme.util.android.Views.setVisible
import com.meetme.util.time.SnsClock
import io.wondrous.sns.data.model.polls.Poll
import io.wondrous.sns.di.Injector
import io.wondrous.sns.util.Phrase
import io.wondrous.sns.util.extensions.inflate
import io.wondrous.sns.views.SnsSimpleToastView
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max
import sns.core.R

class SnsPollWithTimerWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SnsPollView {

    /**
     * Filled by the injection in init and read only in setup to work out how much poll time
     * remains.
     */
    @Inject lateinit var snsClock: SnsClock

    interface VoteCallback {
        fun onVoteOptionClicked(voteOption:  VoteOption)
        fun onPollCloseClicked()
        fun onPollEndedButtonClicked()
    }

    /**
     * index is the position in poll.options, and setup, update and playWinningAnimation read
     * positions 0 and 1, so a poll needs at least two options.
     */
    enum class VoteOption (val index: Int){
        OPTION_A(0), OPTION_B(1)
    }

    /**
     * setup moves INACTIVE to ACTIVE, playWinningAnimation moves ACTIVE to ENDED, and reset
     * returns any state to INACTIVE.
     */
    enum class State {
        INACTIVE, ACTIVE, ENDED
    }

    // The layout must be inflated before the child views below are looked up
    init {
        inflate(context, R.layout.sns_poll_with_timer, this)
        // Injection runs during construction, so snsClock is set before setup can use it.
        Injector.get(context).inject(this)
    }

    private val pollRuleInfo: TextView = findViewById(R.id.sns_poll_rule_info)
    private val pollClose: View = findViewById(R.id.sns_poll_close)
    private val pollTimer: ProgressBar = findViewById(R.id.sns_poll_timer)
    private val pollOptionATextView: TextView = findViewById(R.id.sns_poll_option_a_text)
    private val pollOptionBTextView: TextView = findViewById(R.id.sns_poll_option_b_text)
    private val pollOptionA: View = findViewById(R.id.sns_poll_option_a)
    private val pollOptionB: View = findViewById(R.id.sns_poll_option_b)
    private val pollProgressA: ProgressBar = findViewById(R.id.sns_poll_progress_option_a)
    private val pollProgressB: ProgressBar = findViewById(R.id.sns_poll_progress_option_b)
    private val pollCountOptionA: TextView = findViewById(R.id.sns_poll_count_option_a)
    private val pollCountOptionB: TextView = findViewById(R.id.sns_poll_count_option_b)
    private val pollTitle: TextView = findViewById(R.id.sns_poll_title)
    private val pollDiamondsEarned: TextView = findViewById(R.id.sns_poll_diamonds_earned)
    /**
     * Formats percentages with no fraction digits, so 66.67 is shown as "67".
     */
    private val decimalFormat = DecimalFormat("#")
    private var animator: ObjectAnimator? = null
    private var isViewer = true
    var state = State.INACTIVE
    private var costPerVote = 0
    /**
     * Stays null until setup runs; only an explicit false hides the vote buttons, and null counts
     * as allowed.
     */
    private var canVote: Boolean? = null
    /**
     * A set, so repeated votes for one option collapse; a size of 2 therefore means the viewer has
     * voted for both options.
     */
    private val selectedOptionIndex = mutableSetOf<Int>()
    private var callback: VoteCallback? = null

    override fun changeVisibilityBaseOnState(visible: Boolean) {
        // Ignored while INACTIVE so that a widget that was never set up or was just reset stays
        // hidden.
        if (state != State.INACTIVE)
            visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Records the voted option; in a free poll the buttons disappear after the first vote, while
     * paid polls keep them for further votes.
     */
    override fun performClickAction(optionIndex: Int) {
        selectedOptionIndex.add(optionIndex)
        if (costPerVote == 0) {
            setVisible(false, pollOptionA, pollOptionB)
        }
    }

    /**
     * Acts only on the first call while ACTIVE, because switching to ENDED makes later calls do
     * nothing. For example, a score of 30 to 10 gives A 75%, so bar A is selected and bar B is
     * cleared. A tie marks both bars, and 0 to 0 gives both bars 0% and the selected state.
     */
    override fun playWinningAnimation(poll: Poll) {
        if (state == State.ACTIVE) {
            state = State.ENDED

            val optionACount = poll.options[VoteOption.OPTION_A.index].score
            val optionBCount = poll.options[VoteOption.OPTION_B.index].score
            val totalVotes = optionACount + optionBCount

            if (optionACount > optionBCount) {
                val votesPercent = getProgressPercents(optionACount, totalVotes)
                selectProgressBar(votesPercent.toInt(), pollProgressA)
                pollProgressB.isSelected = false
                pollProgressB.isActivated = false
            } else if (optionBCount > optionACount) {
                val votesPercent = getProgressPercents(optionBCount, totalVotes)
                selectProgressBar(votesPercent.toInt(), pollProgressB)
                pollProgressA.isSelected = false
                pollProgressA.isActivated = false
            } else if (optionACount == optionBCount) {
                val optionAVotesPercent = getProgressPercents(optionACount, totalVotes)
                val optionBVotesPercent = getProgressPercents(optionBCount, totalVotes)
                selectProgressBar(optionAVotesPercent.toInt(), pollProgressA)
                selectProgressBar(optionBVotesPercent.toInt(), pollProgressB)
            }

            // Reverses the setup choice: viewers now get the close button and the broadcaster's
            // button is hidden.
            pollClose.visibility = if (isViewer) VISIBLE else GONE
            pollTimer.progress = 0
            // The timer is zeroed and the animator cancelled so the countdown stops driving
            // progress after the end.
            animator?.cancel()
            if (isViewer) {
                setVisible(false, pollOptionA, pollOptionB)
            }
        }
    }

    /**
     * Brings the widget back to INACTIVE with votes, texts, bar states, vote rules and the timer
     * cleared, which setup requires before it accepts a new poll.
     */
    override fun reset() {
        state = State.INACTIVE
        selectedOptionIndex.clear()

        pollTitle.text = ""

        pollOptionATextView.text = ""
        pollOptionBTextView.text = ""

        pollProgressA.isSelected = false
        pollProgressA.isActivated = false
        pollProgressB.isSelected = false
        pollProgressB.isActivated = false

        setVisible(false, pollOptionA, pollOptionB, pollClose)
        visibility = GONE

        canVote = null
        costPerVote = 0

        animator?.cancel()
        animator = null
    }

    override fun setup(poll: Poll, isViewer: Boolean, pollTimerDuration: Long, callback: VoteCallback): Boolean {
        // Returns false and changes nothing unless the widget is INACTIVE, so a caller must reset
        // before showing another poll.
        if (state != State.INACTIVE) return false
        this.callback = callback
        pollTitle.text = poll.title

        pollOptionATextView.text = poll.options[VoteOption.OPTION_A.index].name
        pollOptionBTextView.text = poll.options[VoteOption.OPTION_B.index].name
        pollOptionATextView.isEnabled = true
        pollOptionBTextView.isEnabled = true

        val creditsPerVote = poll.costPerVote
        // The rule text is set only for paid polls; with a cost of 0 the rule view is hidden below
        // in any case.
        if (creditsPerVote > 0) {
            val textRes = R.string.sns_polls_credits_per_vote_selection
            pollRuleInfo.text = Phrase.from(context, textRes)
                .put(creditsPerVote.toString(), "amount")
                .format()
        }

        this.costPerVote = creditsPerVote
        this.canVote = poll.canVote
        this.isViewer = isViewer

        // Paid polls show diamonds earned to the broadcaster and the vote rule to viewers. Vote
        // buttons appear only for a viewer who is not explicitly barred from voting.
        this.pollDiamondsEarned.visibility = if (!this.isViewer && this.costPerVote != 0) VISIBLE else GONE
        this.pollRuleInfo.visibility = if (this.isViewer && this.costPerVote != 0) VISIBLE else GONE
        setVisible((this.isViewer && this.canVote != false), pollOptionA, pollOptionB)

        if (this.isViewer) {
            pollOptionA.setOnClickListener {
                // Clicks that arrive after the poll has ENDED are dropped, and these listeners are
                // installed only for viewers.
                if (state != State.ENDED) {
                    this.callback?.onVoteOptionClicked(VoteOption.OPTION_A)
                }
            }
            pollOptionB.setOnClickListener {
                if (state != State.ENDED) {
                    this.callback?.onVoteOptionClicked(VoteOption.OPTION_B)
                }
            }
        }

        pollClose.visibility = if (!this.isViewer) VISIBLE else GONE
        pollClose.setOnClickListener {
            // The close button reports a viewer closing the poll or a broadcaster ending it.
            if (this.isViewer) this.callback?.onPollCloseClicked() else this.callback?.onPollEndedButtonClicked()
        }

        // Must be ACTIVE before update, which otherwise returns without drawing.
        state = State.ACTIVE
        update(poll)

        // No countdown runs when the poll has no end time. pollEnd is subtracted from
        // snsClock.currentTime(), so the two are treated in the same unit. For example, a 60 s
        // duration gives a max of 60000, and an end 45000 ms away sets progress to 45000 and
        // animates it to 0 over 45 s. An end already in the past clamps to 0.
        poll.pollEnd?.let { pollEnd ->
            val currentTime = snsClock.currentTime()
            val sec = TimeUnit.SECONDS.toMillis(pollTimerDuration)
            val difference = max(pollEnd.toLong() - currentTime, 0L)

            pollTimer.max = sec.toInt()
            pollTimer.progress = difference.toInt()

            animator = ObjectAnimator.ofInt(pollTimer, "progress", difference.toInt(), 0)
            animator?.setDuration(difference)?.interpolator = LinearInterpolator()
            animator?.start()
        }

        return true
    }

    /**
     * Builds a custom toast view in the error style and shows it at the bottom of the screen.
     */
    override fun showMaxFreeVotesExceededMessage(context: Context) {

        val textResource = R.string.sns_polls_free_vote_exceeded
        val text = resources.getString(textResource)

        val toastView = SnsSimpleToastView(
            context,
            null,
            R.attr.snsPollsToastStyleError,
            R.style.Sns_Polls_ToastStyle_Error
        ).apply {
            // The safe call leaves the toast without text if the view has no text child with that
            // id.
            findViewById<TextView>(sns.common.ui.R.id.sns_toast_text)?.text = text
        }

        Toast(toastView.context).apply {
            view = toastView
            setGravity(Gravity.BOTTOM, 0, 0)
            show()
        }.also { toast ->
            SnsSimpleToastView.activeToast = WeakReference(toast)
        }
    }

    override fun update(poll: Poll) {
        // Only an ACTIVE poll is redrawn; every redraw also forces the widget visible.
        if (state != State.ACTIVE) return

        visibility = VISIBLE

        val optionACount = poll.options[VoteOption.OPTION_A.index].score
        val optionBCount = poll.options[VoteOption.OPTION_B.index].score
        val totalVotes = optionACount + optionBCount
        // For a score of 2 to 1 the percentages are 66.67 and 33.33. The bars get 66 and 33
        // because toInt truncates, while the labels read 67 and 33.
        val optionAVotesPercent = getProgressPercents(optionACount, totalVotes)
        val optionBVotesPercent = getProgressPercents(optionBCount, totalVotes)

        pollProgressA.progress = optionAVotesPercent.toInt()
        pollProgressB.progress = optionBVotesPercent.toInt()

        pollCountOptionA.text = resources.getString(R.string.sns_polls_votes_percents,
            decimalFormat.format(optionAVotesPercent),
            optionACount
        )
        pollCountOptionB.text = resources.getString(R.string.sns_polls_votes_percents,
            decimalFormat.format(optionBVotesPercent),
            optionBCount
        )

        if (isViewer) {
            // Highlighting applies only to a viewer who has voted. After votes for both options,
            // the leader is marked and the other bar is cleared, or both are marked on a tie.
            // After one option, only that bar is marked.
            if (selectedOptionIndex.isNotEmpty()) {
                if (selectedOptionIndex.size == 2 && optionACount > optionBCount) {
                    selectProgressBar(optionAVotesPercent.toInt(), pollProgressA)
                    pollProgressB.isSelected = false
                    pollProgressB.isActivated = false
                } else if (selectedOptionIndex.size == 2 && optionBCount > optionACount) {
                    selectProgressBar(optionBVotesPercent.toInt(), pollProgressB)
                    pollProgressA.isSelected = false
                    pollProgressA.isActivated = false
                } else if (selectedOptionIndex.size == 2 && optionBCount == optionACount) {
                    selectProgressBar(optionAVotesPercent.toInt(), pollProgressA)
                    selectProgressBar(optionBVotesPercent.toInt(), pollProgressB)
                } else if (selectedOptionIndex.contains(VoteOption.OPTION_A.index)) {
                    selectProgressBar(optionAVotesPercent.toInt(), pollProgressA)
                } else if (selectedOptionIndex.contains(VoteOption.OPTION_B.index)) {
                    selectProgressBar(optionBVotesPercent.toInt(), pollProgressB)
                }
            }
        }

        if (!isViewer) {
            // Free polls skip the diamonds text; for paid polls the broadcaster sees
            // diamondsPerVote times the total votes.
            if (costPerVote == 0) return
            val diamondsEarned = poll.diamondsPerVote * totalVotes
            val text = resources.getString(R.string.sns_polls_diamonds, diamondsEarned)
            pollDiamondsEarned.text = text
        }
    }

    companion object {
        /**
         * Returns a value from 0 to 100, and 0 when nobody has voted, instead of the NaN that
         * 0f/0f would give.
         */
        private fun getProgressPercents(score: Int, total: Int): Float {
            return when {
                total > 0 -> (score.toFloat() / total.toFloat()) * 100f
                else -> 0f
            }
        }

        /**
         * A bar at exactly 100 gets the activated state and any other value gets the selected
         * state, so the two are never set together here.
         */
        private fun selectProgressBar(percent: Int, bar: ProgressBar) {
            if (percent == 100) {
                bar.isSelected = false
                bar.isActivated = true
            } else {
                bar.isSelected = true
                bar.isActivated = false
            }
        }
    }

}
