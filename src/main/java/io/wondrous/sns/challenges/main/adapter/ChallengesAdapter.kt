/*
 * Shows UserChallenge items as ChallengeView rows, diffed asynchronously by id and by equality. A
 * full bind sets progress and the reward tooltip; in CURRENT_USER mode it also fades rows below a
 * completed first item. A bind with a Boolean payload only animates that fade and updates the
 * tooltip. When a row's progress animation ends, the row sets addBlurByDefault, reports its item
 * and switches to the completed tint.
 */
package io.wondrous.sns.challenges.main.adapter

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.DiffUtil
import com.meetme.util.android.ui.TooltipHelper
import com.meetme.util.androidx.recyclerview.AsyncDifferAdapterDelegate
import com.meetme.util.androidx.recyclerview.RecyclerListAdapter
import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.challenges.main.data.DisplayConfig
import io.wondrous.sns.challenges.main.data.DisplayMode
import io.wondrous.sns.challenges.view.ChallengeView
import io.wondrous.sns.challenges.view.ChallengeView.Companion.applyElevation
import io.wondrous.sns.data.challenges.UserChallenge
import io.wondrous.sns.data.challenges.progress.ChallengeStatus
import sns.challenges.R

/**
 * Called with the challenge whose progress animation just finished.
 */
private typealias ProgressAnimationEndListener = (UserChallenge) -> Unit

class ChallengesAdapter(
    private val imageLoader: SnsImageLoader,
    private val tooltipHelper: TooltipHelper,
    @ColorInt private val defaultChallengeBackgroundColor: Int,
    @ColorInt private val completedChallengeBackgroundColor: Int,
    private val progressAnimationEndListener: ProgressAnimationEndListener
) : RecyclerListAdapter<UserChallenge, ChallengesAdapter.ViewHolder>(
    AsyncDifferAdapterDelegate.createFactory(ChallengesDiffCallback())
) {

    var displayConfig: DisplayConfig = DisplayConfig()
    /**
     * Becomes true after any row's progress animation ends; rows below item 0 are faded only while
     * this is true and item 0 is COMPLETED.
     */
    var addBlurByDefault = false
    /**
     * Decides whether an onboarding challenge in the first row animates its progress on a full
     * bind.
     */
    var animateOnboarding = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.sns_challenges_item, parent, false)
        return ViewHolder(view, imageLoader)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Restores the listener captured at creation, which onViewDetachedFromWindow clears.
        holder.challengeView.listener = holder.challengeListener
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        holder.challengeView.listener = null
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        holder.challengeView.apply {
            // Resets the view and undoes any fade so a recycled row does not keep the previous
            // item's state.
            resetToDefaultState()
            alpha = 1f
        }
        super.onViewRecycled(holder)
    }

    class ChallengesDiffCallback : DiffUtil.ItemCallback<UserChallenge>() {

        override fun areItemsTheSame(oldItem: UserChallenge, newItem: UserChallenge): Boolean {
            // Rows are matched by id, so any other field that changes counts as a content change.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: UserChallenge, newItem: UserChallenge): Boolean {
            return oldItem.equals(newItem)
        }
    }

    inner class ViewHolder(view: View, private val imageLoader: SnsImageLoader) :
        RecyclerListViewHolder<UserChallenge>(view) {

        val challengeView = view.findViewById<ChallengeView>(R.id.challenge_item_view).apply {
            listener = object : ChallengeView.Listener {

                override fun onProgressAnimationEnd() {
                    addBlurByDefault = true
                    progressAnimationEndListener.invoke(getItem(bindingAdapterPosition))
                    applyElevation()
                    setBackgroundTint(completedChallengeBackgroundColor)
                }
            }
        }

        /**
         * Kept so the listener can be set again after a detach sets it to null.
         */
        val challengeListener = challengeView.listener

        // default bind
        fun bind(challenge: UserChallenge, position: Int) {
            // Only the top row in CURRENT_USER mode can animate its progress.
            val isFirstItem = position == 0 && displayConfig.mode == DisplayMode.CURRENT_USER

            var isAnimateOnboarding = false
            if (isFirstItem) {
                // An onboarding challenge follows animateOnboarding; any other first-row challenge
                // animates only when it is COMPLETED.
                isAnimateOnboarding = if (challenge.challenge.isIntendedForOnboarding) {
                    animateOnboarding
                } else {
                    challenge.status == ChallengeStatus.COMPLETED
                }
            }

            fun isCompletedAbove(): Boolean {
                // For example, position 2 counts as completed-above once addBlurByDefault is set
                // and item 0 is COMPLETED; it then gets alpha 0.5 and no tooltip.
                return if (position != 0) addBlurByDefault
                                && (getItem(0)).status == ChallengeStatus.COMPLETED
                        else false
            }

            if (displayConfig.mode == DisplayMode.CURRENT_USER) {
                challengeView.run {
                    if (position != 0) alpha = if (isCompletedAbove()) 0.5f else 1f
                    // The tooltip is on unless the challenge is CLAIMED or the row is faded below
                    // a completed first item.
                    setRewardTooltipEnabled(challenge.status != ChallengeStatus.CLAIMED
                            && (position != 0 && !isCompletedAbove() || position == 0))
                }
            }

            // Progress is drawn from zero up to currentAmount.
            challengeView.bind(
                challenge = challenge.challenge,
                status = challenge.status,
                imageLoader = imageLoader,
                oldProgress = 0f,
                newProgress = challenge.currentAmount.toFloat(),
                animateProgress = isAnimateOnboarding,
                displayConfig = displayConfig,
                tooltipHelper = tooltipHelper,
                tooltipId = bindingAdapterPosition
            )
        }

         override fun bind(item: UserChallenge, position: Int, items: List<Any>, payloads: List<Any>) {
            bind(item, position, items)

            // Every bind resets the tint to the default, replacing the completed tint set when an
            // animation ended.
            challengeView.setBackgroundTint(defaultChallengeBackgroundColor)

            // With no payload this is a full bind; otherwise the first payload says whether a
            // completed item sits above this row.
            if (payloads.isEmpty()) {
                bind(item, position)
            } else {
                fun animateBlur(isAdd: Boolean) {
                    val start = challengeView.alpha
                    // Fades to 0.5 when the blur is added and back to 1 otherwise, over 500 ms
                    // from the current alpha.
                    val end = if (isAdd) 0.5f else 1f
                    ValueAnimator.ofFloat(start, end).apply {
                        duration = 500
                        addUpdateListener { challengeView.alpha = it.animatedValue as Float }
                        start()
                    }
                }

                val isCompletedAbove = payloads[0] as Boolean

                animateBlur(isCompletedAbove)

                // The first row is still fully rebound, while a faded lower row loses its tooltip
                // and stops here.
                if (position == 0) {
                    bind(item, position)
                } else if (isCompletedAbove) {
                    challengeView.setRewardTooltipEnabled(false)
                    return
                }

                // Applies the same tooltip rule as the full bind, using the payload flag.
                challengeView.setRewardTooltipEnabled(item.status != ChallengeStatus.CLAIMED
                        && (position != 0 && !isCompletedAbove || position == 0))
            }
        }
    }
}
