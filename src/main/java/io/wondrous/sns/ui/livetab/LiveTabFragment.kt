/*
 * Shows the live tab button and keeps its icon, badge and promotion views in step with
 * LiveTabViewModel. The view model is injected in onAttach. onCreateView inflates the button
 * layout. onViewCreated links each child view to one of the view model's streams. The promotion
 * overlay plays a Lottie animation a given number of times through the playAnimationWithDelay
 * extension. That extension re-arms itself from each run's end callback and keeps any delayed
 * restart in the view's tag, so a cancel can stop it.
 */
package io.wondrous.sns.ui.livetab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.util.extensions.setVisible
import javax.inject.Inject
import sns.core.R

class LiveTabFragment : SnsFragment() {

    @ViewModel
    @Inject
    lateinit var viewModel: LiveTabViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit viewModel is set before
        // onViewCreated reads it. Reading it uninjected throws
        // UninitializedPropertyAccessException.
        fragmentComponent().liveTabComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.sns_live_tab_button, container, false)
        // The button copies its container's selected state once, at inflation; with a null
        // container it keeps the layout's default.
        container?.let { view.isSelected = container.isSelected }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(android.R.id.icon).apply {
            viewModel.showDefaultIcon.observe { setVisible(it) }
        }
        view.findViewById<TextView>(android.R.id.text2).apply {
            viewModel.badge.observe {
                text = it.text
                setVisible(it.show)
            }
        }
        view.findViewById<View>(R.id.sns_promotion_icon).apply {
            viewModel.showPromotionIcon.observe { setVisible(it) }
        }
        view.findViewById<LottieAnimationView>(R.id.sns_promotion_overlay).apply {
            viewModel.showPromotionAnimation.observe {
                // The asset is set again on every emission, also when the value hides the overlay.
                setAnimation("sparkle-color.json")
                setVisible(it)
            }
            viewModel.promotionAnimationRepeatInfo.observe {
                // Passing false hides the overlay and clears its composition after the last run.
                playAnimationWithDelay(it.count, it.delayMs, false)
            }
        }
        view.findViewById<View>(R.id.sns_promotion_badge).apply {
            viewModel.showPromotionBadge.observe { setVisible(it) }
        }

    }

    /**
     * Plays the animation [repeat] times (or endlessly for -1), hiding the view and waiting
     * [repeatDelay] milliseconds between runs.
     */
    fun LottieAnimationView.playAnimationWithDelay(repeat: Int, repeatDelay: Long, needShowAnimationViewOnEnd: Boolean,
                                                   endAnimationListener: (() -> Unit)? = null) {
        // Only a positive count or -1 plays. For example, 0 or -2 returns without showing the
        // view.
        if (repeat <= 0 && repeat != -1) return
        setVisible(true)
        // Each run adds one fresh listener that removes itself on end or cancel, so listeners
        // don't pile up across repeats.
        addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                (tag as? Runnable)?.run {
                    tag = null
                    removeCallbacks(this)
                }
                removeAnimatorListener(this)
                (drawable as? LottieDrawable)?.clearComposition()
                endAnimationListener?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                removeAnimatorListener(this)
                // With repeat 3, the ends leave 2, 1, then 0, which stops after three plays. -1
                // never counts down.
                val newRepeat = if (repeat != -1) repeat - 1 else repeat
                if (newRepeat <= 0 && newRepeat != -1) {
                    if (!needShowAnimationViewOnEnd) {
                        setVisible(false)
                        (drawable as? LottieDrawable)?.clearComposition()
                    }
                    endAnimationListener?.invoke()
                    return
                }
                // The view stays hidden during the delay; the next call makes it visible again.
                setVisible(false)
                if (repeatDelay > 0) {
                    // The pending runnable is kept in the tag so a cancel can remove it
                    Runnable { playAnimationWithDelay(newRepeat, repeatDelay, needShowAnimationViewOnEnd, endAnimationListener) }.run {
                        tag = this
                        postDelayed(this, repeatDelay)
                    }
                } else {
                    // With no delay, the next run starts straight from this end callback.
                    playAnimationWithDelay(newRepeat, repeatDelay, needShowAnimationViewOnEnd, endAnimationListener)
                }
            }
        })
        playAnimation()
    }

    companion object
}
