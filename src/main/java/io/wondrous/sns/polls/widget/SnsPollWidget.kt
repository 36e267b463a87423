/*
 * Shows a two-option live poll and runs it through a small state machine. setup() moves it from
 * INACTIVE to ACTIVE and wires the click listeners. update() refreshes the counts and the score
 * bar only while ACTIVE, playWinningAnimation() moves it from ACTIVE to ENDED, and reset() returns
 * it to INACTIVE and hides it. Viewers get vote listeners that pass their choice to the callback,
 * while the broadcaster gets a stop button plus vote and diamond totals. performClickAction()
 * launches a floating vote bubble and counts free votes, locking both options behind an error
 * toast once the per-user limit is reached.
 */
package io.wondrous.sns.polls.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView

import io.wondrous.sns.LiveBroadcastActivityHelper
import io.wondrous.sns.data.model.polls.Poll
import io.wondrous.sns.ui.views.SnsPollScorebarView
import io.wondrous.sns.util.Phrase
import io.wondrous.sns.util.extensions.inflate
import io.wondrous.sns.views.SnsSimpleToastView

import java.text.DecimalFormat

import kotlin.jvm.JvmOverloads
import kotlin.random.Random

import sns.core.R

class SnsPollWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), SnsPollView {

    /**
     * Prints at most two decimals and drops trailing zeros, so 75.0 prints as "75" and 66.666…
     * prints as "66.67".
     */
    private val decimalFormat = DecimalFormat("#.##")

    private val pollRuleInfo: TextView
    private val freePollLabel: TextView
    private val pollOptionA: View
    private val pollOptionB: View
    private val pollOptionATextView: TextView
    private val pollOptionBTextView: TextView
    private val pollCountOptionA: TextView
    private val pollCountOptionB: TextView
    private val pollLottieAStart: LottieAnimationView
    private val pollLottieAEnd: LottieAnimationView
    private val pollLottieBStart: LottieAnimationView
    private val pollLottieBEnd: LottieAnimationView
    private val pollStop: View
    private val pollTitle: TextView
    private val pollRatingBar: SnsPollScorebarView
    private val pollDiamondsEarned: TextView
    private val pollTieMessage: TextView
    private val floatingVoteView: SnsAnimatedFloatingVoteView
    private val pollPercent: TextView

    /**
     * Set on each setup() and never cleared by reset(). A null value means clicks are simply not
     * passed on.
     */
    private var callback: VoteCallback? = null
    private var isViewer = true
    /**
     * Guards every public entry point: setup() only runs from INACTIVE, update() and
     * playWinningAnimation() only from ACTIVE.
     */
    private var state: State = State.INACTIVE
    /**
     * Both free-vote fields are non-null only for a poll with no cost and a per-user vote limit.
     * Null means a paid poll, which is what the visibility rules in setup() and update() test for.
     */
    private var freeVoteCounter: Int? = null
    private var freeVoteLimit: Int? = null

    init {
        // The layout must be inflated before the findViewById lookups below, or they would find
        // nothing.
        inflate(R.layout.sns_poll_widget, true)

        pollRuleInfo = findViewById(R.id.sns_poll_rule_info)
        freePollLabel = findViewById(R.id.sns_poll_free_label)
        pollOptionA = findViewById(R.id.sns_poll_option_a)
        pollOptionB = findViewById(R.id.sns_poll_option_b)
        pollOptionATextView = findViewById(R.id.sns_poll_option_a_text)
        pollOptionBTextView = findViewById(R.id.sns_poll_option_b_text)
        pollCountOptionA = findViewById(R.id.sns_poll_count_option_a)
        pollCountOptionB = findViewById(R.id.sns_poll_count_option_b)
        pollLottieAStart = findViewById(R.id.sns_poll_lottie_a_start)
        pollLottieAEnd = findViewById(R.id.sns_poll_lottie_a_end)
        pollLottieBStart = findViewById(R.id.sns_poll_lottie_b_start)
        pollLottieBEnd = findViewById(R.id.sns_poll_lottie_b_end)
        pollStop = findViewById(R.id.sns_poll_stop)
        pollTitle = findViewById(R.id.sns_poll_title)
        pollRatingBar = findViewById(R.id.sns_poll_rating_bar)
        pollDiamondsEarned = findViewById(R.id.sns_poll_diamonds_earned)
        pollTieMessage = findViewById(R.id.sns_poll_tied_message)
        floatingVoteView = findViewById(R.id.floating_vote_view)
        pollPercent = findViewById(R.id.sns_poll_percent)
    }

    /**
     * Visibility is driven instead by update(), which shows the widget, and reset(), which hides
     * it.
     */
    override fun changeVisibilityBaseOnState(isVisible: Boolean) {
        // Deliberately empty
    }

    /**
     * Plays the local feedback for a vote; the vote itself goes to the callback through the option
     * listeners.
     */
    override fun performClickAction(option: Int) {
        // option is an ordinal, so only 0 (A) or 1 (B) is valid; any other value throws.
        val clickedOption = VoteOption.values()[option]

        val currentVote = when (clickedOption) {
            VoteOption.OPTION_A -> SnsAnimatedFloatingVoteView.Option.OPTION_A
            VoteOption.OPTION_B -> SnsAnimatedFloatingVoteView.Option.OPTION_B
        }

        val votes = floatingVoteView.votes
        // Caps the number of bubbles on screen; clicks beyond the cap are still counted as free
        // votes below.
        if (votes.size < floatingVoteView.maxVotes) {
            AppCompatResources.getDrawable(floatingVoteView.context, currentVote.drawableRes)?.let {
                // Mutated so each bubble owns its drawable state rather than sharing it with other
                // users of the resource.
                val drawable = it.mutate()
                // Option A votes start left of the view's left edge, option B votes right of it
                val startX = if (currentVote == SnsAnimatedFloatingVoteView.Option.OPTION_A) {
                    (floatingVoteView.left - 100..floatingVoteView.left - 50).random(Random)
                } else {
                    (floatingVoteView.left + 50..floatingVoteView.left + 100).random(Random)
                }
                votes.add(
                    SnsAnimatedFloatingVoteView.Vote(
                        drawable,
                        startX,
                        floatingVoteView.bottom,
                        floatingVoteView.top,
                        floatingVoteView.height
                    )
                )
            }
            // Redraws the floating view so the new bubble starts animating.
            floatingVoteView.invalidate()
        }

        // Runs only for free-vote polls. For example, with a limit of 3 the third click brings the
        // counter to 3 and locks the options. Later clicks keep raising the counter past the
        // limit, so the lock is applied only once.
        freeVoteCounter?.let {
            freeVoteCounter = it + 1

            if (freeVoteCounter == freeVoteLimit) {
                // Replacing the listeners stops votes from reaching the callback and shows the
                // limit toast instead.
                val listener = FreeVotesLockListener()
                pollOptionA.setOnClickListener(listener)
                pollOptionB.setOnClickListener(listener)
                pollOptionATextView.isEnabled = false
                pollOptionBTextView.isEnabled = false

                freePollLabel.text = resources.getString(R.string.sns_polls_free_votes_used)
            }
        }
    }

    /**
     * The widget stays visible after this, but update() calls are ignored until reset().
     */
    override fun playWinningAnimation(poll: Poll) {
        if (state != State.ACTIVE) return
        state = State.ENDED
        val optionAScore = poll.options[VoteOption.OPTION_A.index].score
        val optionBScore = poll.options[VoteOption.OPTION_B.index].score
        // This sum is the denominator of the winner's percentage. The tie branch below never
        // divides by it.
        val totalScores = optionAScore + optionBScore
        // Turns off option taps. setOnClickListener makes a view clickable again, so a later
        // setup() for a viewer restores them.
        pollOptionA.isClickable = false
        pollOptionB.isClickable = false
        pollStop.visibility = View.GONE

        when {
            optionAScore == optionBScore -> {
                pollOptionA.alpha = 0.5f
                pollOptionB.alpha = 0.5f
                pollTieMessage.visibility = View.VISIBLE
            }
            // For example, scores A=3 and B=1 dim B, play both A animations, and show 3*100/4 =
            // 75, formatted as "75".
            optionAScore > optionBScore -> {
                pollOptionB.alpha = 0.3f
                pollLottieAStart.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }
                pollLottieAEnd.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }
                pollRuleInfo.visibility = View.GONE
                pollPercent.text = context.getString(
                    R.string.sns_polls_blue_wins_percentage, decimalFormat.format(
                        optionAScore.toFloat() * 100 / totalScores
                    )
                )
            }
            else -> {
                // Covers B winning; ties were already handled by the first branch.
                pollOptionA.alpha = 0.3f
                pollLottieBStart.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }
                pollLottieBEnd.apply {
                    visibility = View.VISIBLE
                    playAnimation()
                }
                pollRuleInfo.visibility = View.GONE
                pollPercent.text = context.getString(
                    R.string.sns_polls_red_wins_percentage, decimalFormat.format(
                        optionBScore.toFloat() * 100 / totalScores
                    )
                )
            }
        }
    }

    /**
     * Returns the widget to INACTIVE so the next setup() is accepted, and clears all per-poll
     * text, alpha and free-vote state.
     */
    override fun reset() {
        floatingVoteView.votes.clear()
        state = State.INACTIVE
        pollTitle.text = ""
        pollOptionATextView.text = ""
        pollOptionBTextView.text = ""
        pollPercent.text = ""
        pollOptionA.alpha = 1f
        pollOptionB.alpha = 1f
        pollTieMessage.visibility = View.GONE
        // Cancelling and rewinding each animation to progress 0 means the next win plays from its
        // first frame.
        pollLottieAStart.apply {
            if (isAnimating) cancelAnimation()
            progress = 0f
            visibility = View.GONE
        }
        pollLottieAEnd.apply {
            if (isAnimating) cancelAnimation()
            progress = 0f
            visibility = View.GONE
        }
        pollLottieBStart.apply {
            if (isAnimating) cancelAnimation()
            progress = 0f
            visibility = View.GONE
        }
        pollLottieBEnd.apply {
            if (isAnimating) cancelAnimation()
            progress = 0f
            visibility = View.GONE
        }
        // Hidden until the next setup() calls update(), which shows it again.
        visibility = View.GONE
        freeVoteLimit = null
        freeVoteCounter = null
    }

    /**
     * Returns false and changes nothing unless the widget is INACTIVE, so a second setup() needs a
     * reset() first.
     */
    override fun setup(
        poll: Poll,
        isViewer: Boolean,
        isViewerPaying: Boolean,
        diamondsPerVote: Long,
        callback: LiveBroadcastActivityHelper
    ): Boolean {
        if (state != State.INACTIVE) return false

        this.callback = callback

        pollTitle.text = poll.title
        pollOptionATextView.text = poll.options[VoteOption.OPTION_A.index].name
        pollOptionBTextView.text = poll.options[VoteOption.OPTION_B.index].name
        pollOptionATextView.isEnabled = true
        pollOptionBTextView.isEnabled = true

        // Free mode needs both a cost of zero or less and a vote limit. A free poll with no limit
        // falls through to the credits-per-vote text.
        if (poll.costPerVote <= 0 && poll.userVoteLimit != null) {
            freeVoteLimit = poll.userVoteLimit
            freeVoteCounter = 0

            // The limit both picks the plural form and fills the number in, for example "5 free
            // votes".
            val body = context.resources.getQuantityString(
                R.plurals.sns_polls_free_votes,
                freeVoteLimit!!,
                freeVoteLimit!!
            )
            freePollLabel.text = body
        } else {
            pollRuleInfo.text = Phrase.from(
                R.string.sns_polls_credits_per_vote_selection,
                context
            ).put(poll.costPerVote.toString(), "amount")
                .format()
        }

        // Visibility table: viewers see only the rule text in paid polls or the free label in free
        // polls. The broadcaster sees the counts, the stop button, the free label in free polls,
        // and the diamonds in paid polls.
        this.isViewer = isViewer
        pollCountOptionA.visibility = if (isViewer) View.GONE else View.VISIBLE
        pollCountOptionB.visibility = if (isViewer) View.GONE else View.VISIBLE
        pollStop.visibility = if (isViewer) View.GONE else View.VISIBLE
        pollDiamondsEarned.visibility = if (isViewer || freeVoteLimit != null) View.GONE else View.VISIBLE
        pollRuleInfo.visibility = if (isViewer && freeVoteLimit == null) View.VISIBLE else View.GONE
        freePollLabel.visibility = if (freeVoteLimit == null) View.GONE else View.VISIBLE

        // Viewers vote through the option listeners; the broadcaster only gets the stop listener,
        // so taps on options do nothing for them.
        if (isViewer) {
            val clickListenerA = PollOptionAClickListener()
            pollOptionA.setOnClickListener(clickListenerA)
            val clickListenerB = PollOptionBClickListener()
            pollOptionB.setOnClickListener(clickListenerB)
        } else {
            if (!isViewer) {
                pollStop.setOnClickListener(PollStopClickListener())
            }
        }

        // The state must be ACTIVE before update() is called, because update() returns early
        // otherwise.
        state = State.ACTIVE
        update(poll)
        return true
    }

    /**
     * freeVoteLimit must be non-null here. The only caller shown, FreeVotesLockListener, is
     * installed only after that limit is reached.
     */
    override fun showMaxFreeVotesExceededMessage(
        context: Context,
        gravity: Int,
        @DimenRes xOffsetResId: Int,
        @DimenRes yOffsetResId: Int
    ) {
        val phrase = resources.getQuantityString(
            R.plurals.sns_polls_free_votes_exceeded,
            freeVoteLimit!!
        )
        SnsSimpleToastView(
            context,
            null,
            R.attr.snsPollsToastStyleError,
            R.style.Sns_Polls_ToastStyle_Error
        ).apply {
            text = phrase
            // A resource id of 0 means no offset on that axis. The lock listener passes 0 for
            // both, which puts the toast at the bottom with no shift.
            SnsSimpleToastView.showToast(this) { toast ->
                val xOffset = if (xOffsetResId != 0) context.resources.getDimensionPixelSize(xOffsetResId) else 0
                val yOffset = if (yOffsetResId != 0) context.resources.getDimensionPixelSize(yOffsetResId) else 0
                toast.setGravity(gravity, xOffset, yOffset)
            }
        }
    }

    /**
     * Ignored outside ACTIVE, so late updates after a win or reset cannot overwrite the result or
     * re-show the widget.
     */
    override fun update(poll: Poll) {
        if (state != State.ACTIVE) return
        visibility = View.VISIBLE

        val optionAScore = poll.options[VoteOption.OPTION_A.index].score
        val optionBScore = poll.options[VoteOption.OPTION_B.index].score
        val totalScores = optionAScore + optionBScore

        // The score picks the plural form and is also the printed number.
        pollCountOptionA.text = context.resources.getQuantityString(
            R.plurals.sns_polls_votes,
            optionAScore,
            optionAScore
        )
        pollCountOptionB.text = context.resources.getQuantityString(
            R.plurals.sns_polls_votes,
            optionBScore,
            optionBScore
        )
        pollRatingBar.updateScore(optionAScore, optionBScore)

        // Shown only to the broadcaster of a paid poll, as the per-vote amount times all votes.
        // For example, 5 per vote × 12 votes = 60.
        if (!isViewer && freeVoteLimit == null) {
            pollDiamondsEarned.text = context.resources.getString(
                R.string.sns_polls_diamonds, (poll.diamondsPerVote * totalScores)
            )
        }
    }

    /**
     * Clicks before any setup() reach a null callback and are dropped.
     */
    private fun performVote(optionChosen: VoteOption) {
        callback?.onVoteOptionClicked(optionChosen)
    }

    private fun stopPoll() {
        callback?.onPollCloseClicked()
    }

    private inner class PollOptionAClickListener : OnClickListener {
        override fun onClick(v: View?) {
            performVote(VoteOption.OPTION_A)
        }
    }

    private inner class PollOptionBClickListener : OnClickListener {
        override fun onClick(v: View?) {
            performVote(VoteOption.OPTION_B)
        }
    }

    private inner class PollStopClickListener : OnClickListener {
        override fun onClick(v: View?) {
            stopPoll()
        }
    }

    /**
     * Installed by performClickAction() once the free limit is hit, replacing both vote listeners.
     */
    private inner class FreeVotesLockListener : OnClickListener {
        override fun onClick(v: View?) {
            showMaxFreeVotesExceededMessage(
                context,
                Gravity.BOTTOM,
                0,
                0
            )
        }
    }

    /**
     * index selects the entry in poll.options. The declaration order also matters, because
     * performClickAction() maps its argument through values().
     */
    enum class VoteOption(val index: Int) {
        OPTION_A(0),
        OPTION_B(1)
    }

    /**
     * Lifecycle: setup() moves INACTIVE to ACTIVE, playWinningAnimation() moves ACTIVE to ENDED,
     * and reset() moves any state back to INACTIVE.
     */
    enum class State {
        INACTIVE,
        ACTIVE,
        ENDED,
    }

    /**
     * This widget calls only onVoteOptionClicked and onPollCloseClicked.
     */
    interface VoteCallback {
        fun onVoteOptionClicked(votedOption: VoteOption)

        fun onPollEndedButtonClicked()

        fun onPollCloseClicked()
    }
}
