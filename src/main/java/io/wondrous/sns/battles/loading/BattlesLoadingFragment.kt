/*
 * Shows the pre-battle loading screen for two challengers and runs a countdown driven by the view
 * model. Names, win counts, avatars, tag and title come from parcelable fragment arguments, and
 * after the first layout pass the constraints switch to a second layout. A tap on either
 * challenger is sent to the view model as a boolean. startCooldownTimer starts a countdown and
 * resetTimer cancels it. The countdown either repeats a one-second scale-and-fade animation or,
 * with animations disabled, reposts a runnable on the fragment's handler every second.
 */
package io.wondrous.sns.battles.loading

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.meetme.util.android.Animations
import com.meetme.util.android.os.getParcelableDataExtra
import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.ui.SnsBattlesChallengerView

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import sns.core.R
import sns.battles.res.R as BattlesR

class BattlesLoadingFragment : SnsFragment() {

    @ViewModel
    @Inject
    lateinit var viewModel: BattlesLoadingViewModel

    @Inject
    lateinit var imageLoader: SnsImageLoader

    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var countdown: TextView

    private var cooldownAnimSet: AnimationSet? = null
    private var staticCooldownTickRunnable: Runnable? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the view model and image loader are set before
        // any base-class attach logic runs.
        snsFragmentComponent().battlesLoadingComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_battles_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        constraintLayout = view.findViewById(R.id.sns_battles_loading_constraintLayout)
        countdown = view.findViewById(R.id.sns_battles_loading_countdown)

        val tagView: TextView = view.findViewById(R.id.sns_battles_loading_tag)
        val titleView: TextView = view.findViewById(R.id.sns_battles_loading_title)
        val leftChallengerView = view.findViewById<SnsBattlesChallengerView>(R.id.sns_battles_loading_challenger_left)
        // true marks the left challenger, and the right listener below sends false.
        leftChallengerView.setOnClickListener { viewModel.challengerClickedSubject.onNext(true) }
        val rightChallengerView = view.findViewById<SnsBattlesChallengerView>(R.id.sns_battles_loading_challenger_right)
        rightChallengerView.setOnClickListener { viewModel.challengerClickedSubject.onNext(false) }

        // requireArguments throws if the fragment was created without arguments.
        val battlesArgs = getParcelableDataExtra<BattlesLoadingArgs>(requireArguments())

        tagView.text = getString(BattlesR.string.sns_battle_hashtag, battlesArgs.tag)

        leftChallengerView.setUserDetails(battlesArgs.leftWins, battlesArgs.leftName)
        rightChallengerView.setUserDetails(battlesArgs.rightWins, battlesArgs.rightName)

        leftChallengerView.displayUserAvatar(imageLoader, battlesArgs.leftPhotoUrl)
        rightChallengerView.displayUserAvatar(imageLoader, battlesArgs.rightPhotoUrl)
        // Rematch is checked first, so a rematch shows the rematch title even when isBattler is
        // also true.
        titleView.setText(
            when {
                battlesArgs.isRematch -> BattlesR.string.sns_battles_rematch_title
                battlesArgs.isBattler -> BattlesR.string.sns_battles_loading_get_ready
                else -> BattlesR.string.sns_battles_loading_get_ready_viewer
            }
        )
        val constraintSet = ConstraintSet()
        // Copies the constraints of the completed layout. Applying them inside post defers the
        // change until after the view is attached and laid out with its initial constraints.
        constraintSet.clone(requireContext(), R.layout.sns_battles_loading_complete)
        constraintLayout.post {
            constraintSet.applyTo(constraintLayout)
        }

        viewModel.resetTimer.observe {
            // Cancels whichever countdown mode is running, then nulls both fields and the text so
            // a later start begins from a clean state.
            staticCooldownTickRunnable?.let { handler!!.removeCallbacks(it) }
            cooldownAnimSet?.let { setCooldownAnimSet ->
                setCooldownAnimSet.setAnimationListener(null)
                countdown.clearAnimation()
            }
            staticCooldownTickRunnable = null
            cooldownAnimSet = null
            countdown.text = null
        }
        viewModel.startCooldownTimer.observe { startValue ->
            fun onTick(time: Long) {
                countdown.text = time.toString()
            }
            fun onEnd() {
                countdown.text = null
            }
            if (Animations.areAnimationsEnabled(requireContext())) {
                // Each cycle decrements before updating. With startValue 3, the first cycle end
                // shows 2, the second shows 1, and the third reaches 0 and clears the text.
                var countdownTime = startValue
                val countdownAnim = ScaleAnimation(1f, 2f, 1f, 2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                val fadeOutAnimation = AlphaAnimation(1f, 0f)
                val animationSet = AnimationSet(true).apply {
                    addAnimation(countdownAnim)
                    addAnimation(fadeOutAnimation)
                }
                // The listener sits on the fade child, whose end marks the end of each one-second
                // cycle. The set is reset before restarting because the finished set cannot simply
                // be started again.
                fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        countdownTime--
                        if (countdownTime <= 0L) {
                            onEnd()
                        } else {
                            onTick(countdownTime)
                            animationSet.reset()
                            countdown.startAnimation(animationSet)
                        }
                    }
                })
                // The duration is set on the set, so it applies to both the scale and the fade.
                animationSet.duration = TimeUnit.SECONDS.toMillis(1)
                countdown.startAnimation(animationSet)
                cooldownAnimSet = animationSet
            } else {
                var countdownTime = startValue
                val oneSecondMs = TimeUnit.SECONDS.toMillis(1)
                // Keeps the same count rules as the animated path by reposting itself every second
                // until the count reaches zero.
                staticCooldownTickRunnable = object : Runnable {
                    override fun run() {
                        countdownTime--
                        if (countdownTime <= 0L) {
                            onEnd()
                        } else {
                            onTick(countdownTime)
                            handler!!.postDelayed(this, oneSecondMs)
                        }
                    }
                }
                // The first tick fires one second after the start, not immediately.
                handler!!.postDelayed(staticCooldownTickRunnable!!, oneSecondMs)
            }
        }
    }

    companion object
}
