/*
 * Shows a claim button that pulses; a tap, or auto-claim, gives way to a reward reveal with
 * confetti. The constructor inflates the themed layout, builds every animator and already starts
 * the scale loop. bind then sets the reward text and image, and either fades the button in or
 * jumps straight to the reward. A tap notifies the listener, pauses the pulse and runs two shrink
 * stages; the second stage's end starts the reward animation, and that animation's end notifies
 * the listener again. Animators record themselves in animatorList when they start, so detaching
 * can strip and cancel them.
 */
package io.wondrous.sns.challenges.view

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import com.airbnb.lottie.LottieAnimationView
import com.meetme.util.android.Views
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.challenges.main.data.ClaimPrizeData
import io.wondrous.sns.theme.resolveAttribute
import sns.challenges.R

class ClaimPrizeView : FrameLayout {

    /**
     * Callbacks to the host: a tap that passes the isClaimEnabled check, and the end of the reward
     * animation.
     */
    interface Listener {
        fun onClaimPrizeClicked()
        fun onRewardAnimationEnd()
    }

    var listener: Listener? = null
    /**
     * When false, a tap does nothing at all: no listener call, no disabling and no animation.
     */
    var isClaimEnabled = true

    /**
     * Each animator set, the fade-in and the reward animator add themselves here on every start,
     * so the list can hold the same animator more than once.
     */
    private val animatorList = arrayListOf<Animator>()
    private val rewardLayout: LinearLayout
    private val rewardQuantityView: TextView
    private val rewardImageView: ImageView
    private val rewardConfettiView: LottieAnimationView
    private val claimButton: View
    /**
     * Fade-in of the claim button; its end sets the button enabled.
     */
    private val claimButtonPulseAnimator: Animator
    /** The two halves of the endless scale loop; at most one of them runs at a time. */
    private var claimButtonPulseLoop = listOf<Animator>()
    private val claimButtonOutAnimator: AnimatorSet
    private val rewardAnimator: Animator

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.snsClaimPrizeViewStyle
    ) : super(context, attrs, defStyleAttr) {
        // Children are inflated with the theme that resolveAttribute returns for defStyleAttr, so
        // they pick up that style's attributes.
        val themedContext = ContextThemeWrapper(
            context,
            resolveAttribute(defStyleAttr, 0, context)
        )
        View.inflate(themedContext, R.layout.sns_claim_prize_view, this)
        rewardLayout = findViewById(R.id.claim_prize_view_reward_layout)
        rewardQuantityView = findViewById(R.id.claim_prize_view_reward_quantity)
        rewardImageView = findViewById(R.id.claim_prize_view_reward_image)
        rewardConfettiView = findViewById(R.id.claim_prize_view_reward_confetti)
        claimButton = findViewById(R.id.claim_prize_view_claim)

        // This call also starts the scale loop right away. The field holds only the fade-in
        // animator; the loop's halves are kept in claimButtonPulseLoop.
        claimButtonPulseAnimator = getClaimButtonPulseAnimator()
        // The builders target the views found above, so they must run after the findViewById
        // calls.
        claimButtonOutAnimator = getClaimButtonOutAnimationSet()
        rewardAnimator = getRewardAnimator()

        claimButton.setOnClickListener {
            if (!isClaimEnabled) return@setOnClickListener
            listener?.onClaimPrizeClicked()
            // Disabling the button keeps a second touch from restarting the shrink while it runs.
            it.isEnabled = false
            claimButtonPulseAnimator.pause()
            claimButtonPulseLoop.forEach(Animator::pause)
            claimButtonOutAnimator.start()
        }
    }

    /**
     * The returned set scales from 1 to 0.5 in 170 ms, and its end starts a second 170 ms set that
     * scales from 0.5 to 0, so the button is gone after 340 ms. Only then is it hidden through
     * alpha and the reward and confetti started.
     */
    private fun getClaimButtonOutAnimationSet(): AnimatorSet {
        val scaleX = ObjectAnimator.ofFloat(claimButton, "scaleX", 1F, 0.5F).apply {
            interpolator = PathInterpolator(0.33F, 0F, 0.67F, 0.1F)
        }
        val scaleY = ObjectAnimator.ofFloat(claimButton, "scaleY", 1F, 0.5F).apply {
            interpolator = PathInterpolator(0.33F, 0F, 0.67F, 0.1F)
        }
        val scaleX2 = ObjectAnimator.ofFloat(claimButton, "scaleX", 0.5F, 0F).apply {
            interpolator = PathInterpolator(0.88F, 0.22F, 0.83F, 0.83F)
        }
        val scaleY2 = ObjectAnimator.ofFloat(claimButton, "scaleY", 0.5F, 0F).apply {
            interpolator = PathInterpolator(0.88F, 0.22F, 0.83F, 0.83F)
        }
        // Built first because the first stage's end handler starts it.
        val secondHalfAnimator = AnimatorSet().apply {
            doOnStart {
                animatorList.add(it)
            }
            duration = 170L
            playTogether(scaleX2, scaleY2)
            doOnEnd {
                claimButton.alpha = 0F
                rewardAnimator.start()
                rewardConfettiView.playAnimation()
            }
        }
        return AnimatorSet().apply {
            doOnStart {
                animatorList.add(it)
            }
            duration = 170L
            playTogether(scaleX, scaleY)
            doOnEnd { secondHalfAnimator.start() }
        }
    }

    /**
     * Builds a loop that scales the button from 1 to 1.1 and back, 330 ms each way, and starts it
     * at once. It also builds the fade-in and returns it without starting it.
     */
    private fun getClaimButtonPulseAnimator(): Animator {
        val scaleX1 = ObjectAnimator.ofFloat(claimButton, "scaleX", 1f, 1.1f).apply {
            interpolator = PathInterpolator(0.62F, 0F, 0.43F, 0.1F)
        }
        val scaleY1 = ObjectAnimator.ofFloat(claimButton, "scaleY", 1f, 1.1f).apply {
            interpolator = PathInterpolator(0.62F, 0F, 0.43F, 0.1F)
        }
        val incrementAnimatorSet = AnimatorSet().apply {
            doOnStart {
                animatorList.add(it)
            }
            duration = 330L
            playTogether(scaleX1, scaleY1)
        }
        val scaleX2 = ObjectAnimator.ofFloat(claimButton, "scaleX", 1.1f, 1f).apply {
            interpolator = PathInterpolator(0.29F, 0.02F, 0.67F, 0.1F)
        }
        val scaleY2 = ObjectAnimator.ofFloat(claimButton, "scaleY", 1.1f, 1f).apply {
            interpolator = PathInterpolator(0.29F, 0.02F, 0.67F, 0.1F)
        }
        val decrementAnimatorSet = AnimatorSet().apply {
            doOnStart {
                animatorList.add(it)
            }
            duration = 330L
            playTogether(scaleX2, scaleY2)
        }
        // Each half of the pulse starts the other one when it ends, so the pulse loops
        incrementAnimatorSet.doOnEnd { decrementAnimatorSet.start() }
        decrementAnimatorSet.doOnEnd { incrementAnimatorSet.start() }
        claimButtonPulseLoop = listOf(incrementAnimatorSet, decrementAnimatorSet)
        // The system fade-in is retargeted to the button and stretched to 500 ms.
        val fadeInAnimator =
            AnimatorInflater.loadAnimator(context, android.R.animator.fade_in).apply {
                doOnStart {
                    animatorList.add(it)
                }
                setTarget(claimButton)
                doOnEnd {
                    claimButton.isEnabled = true
                }
                duration = 500L
            }
        // startDelay is not reset, so each restart from the decrement's end waits too: one cycle
        // takes 170 + 330 + 330 = 830 ms.
        incrementAnimatorSet.startDelay = 170
        incrementAnimatorSet.start()
        return fadeInAnimator
    }

    /**
     * On start, the button is hidden, the reward layout is set to scale 0 and shown with the
     * confetti. On end, the layout becomes INVISIBLE, so it keeps its space, the confetti becomes
     * GONE, and the listener is told.
     */
    private fun getRewardAnimator(): Animator {
        val rewardAnimation = AnimatorInflater.loadAnimator(context, sns.common.ui.R.animator.sns_claim_prize_reward)
        rewardAnimation.setTarget(rewardLayout)
        rewardAnimation.doOnStart {
            animatorList.add(rewardAnimation)
            claimButton.alpha = 0F
            rewardLayout.scaleX = 0F
            rewardLayout.scaleY = 0F
            Views.setVisible(true, rewardLayout, rewardConfettiView)
        }
        rewardAnimation.doOnEnd {
            rewardLayout.visibility = View.INVISIBLE
            rewardConfettiView.visibility = View.GONE
            listener?.onRewardAnimationEnd()
        }
        return rewardAnimation
    }

    /**
     * A vault gift shows a fixed plus string instead of the formatted reward count.
     */
    fun bind(
        data: ClaimPrizeData,
        loader: SnsImageLoader
    ) {
        rewardQuantityView.text = if (data.isVaultGift) {
            resources.getString(R.string.sns_challenges_reward_plus)
        } else {
            resources.getString(sns.common.ui.R.string.sns_reward_quantity, data.reward)
        }
        loader.loadImage(data.rewardImageUrl, rewardImageView)

        if (data.isAutoClaim) {
            // Auto-claim skips the button and does what the end of the shrink does: hide the
            // button and play the reward with confetti.
            claimButton.alpha = 0F
            rewardAnimator.start()
            rewardConfettiView.playAnimation()
        } else {
            // Only the fade-in starts here; the scale loop has been running since construction.
            claimButtonPulseAnimator.start()
        }
    }

    /** Claims as a tap on the claim button does (the toast's claim-on-tap). */
    fun claimPrize() {
        // This goes through the same click handler, so isClaimEnabled still applies.
        claimButton.performClick()
    }

    /**
     * The surrounding toast is going away: the button stops pulsing and takes no more taps; a
     * reward animation already running plays to its end.
     */
    fun setDismiss() {
        // Animators are paused, not canceled, so they keep their listeners; onDetachedFromWindow
        // does the final cancel.
        claimButtonPulseAnimator.pause()
        claimButtonPulseLoop.forEach(Animator::pause)
        claimButton.isEnabled = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed before cancel because cancel fires the end handlers, which would
        // start the next pulse half, the second shrink stage or the reward animation, or call
        // onRewardAnimationEnd.
        animatorList.forEach {
            it.removeAllListeners()
            it.cancel()
        }
    }
}
