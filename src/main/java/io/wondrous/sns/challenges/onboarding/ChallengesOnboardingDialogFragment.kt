/*
 * Runs a full-screen challenges onboarding dialog whose visuals are driven entirely by streams
 * from the injected view model. Anchor and broadcast-mode emissions move two guidelines and align
 * the title, subtitle and arrow. A showContent emission may cut a timed reveal hole into the
 * overlay background, then animates the text in and reports back through contentShownSubject. Hide
 * emissions fade content out, report through contentHiddenSubject or dismiss, and dismissal posts
 * a fragment result. Every animator that starts is recorded in animatorList, so teardown and the
 * join-challenge hide can strip its listeners and cancel it.
 */
package io.wondrous.sns.challenges.onboarding

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResult

import com.meetme.util.androidx.fragment.getColor
import com.meetme.util.androidx.lifecycle.observe
import com.meetme.util.kt.Delegates
import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.challenges.SnsChallengesComponent.Companion.requireFragmentComponent
import io.wondrous.sns.challenges.onboarding.data.ChallengesOnboardingBroadcastMode
import io.wondrous.sns.challenges.onboarding.data.ChallengesOnboardingContent
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.theme.SnsThemedDialogFragment

import javax.inject.Inject

import sns.challenges.R

/**
 * Dialog that shows the onboarding overlay and forwards user taps and animation milestones to the
 * view model as subject emissions.
 */
class ChallengesOnboardingDialogFragment :
    SnsThemedDialogFragment(),
    SnsInjectable<ChallengesOnboardingDialogFragment> {

    @ViewModel
    @Inject
    internal lateinit var viewModel: ChallengesOnboardingViewModel

    /**
     * Built lazily because requireContext only works once the fragment is attached, and onAttach
     * is the first place the injector is used.
     */
    override var injector: SnsInjector<ChallengesOnboardingDialogFragment> by Delegates.unsafeLazy {
        SnsInjector<ChallengesOnboardingDialogFragment> {
            requireFragmentComponent(requireContext()).onboardingComponent().inject(it)
        }
    }
    private lateinit var parentView: ConstraintLayout
    private lateinit var guideX: Guideline
    private lateinit var guideY: Guideline
    private lateinit var titleView: TextView
    private lateinit var subtitleView: TextView
    private lateinit var tempSubtitle: TextView
    /**
     * Nullable because it exists only after a reveal with a delayed hole; the enabled observer
     * uses a safe call, so emissions that arrive before then are dropped.
     */
    private var revealOverlayView: View? = null
    private lateinit var arrowView: ImageView
    private lateinit var closeView: ImageView
    private lateinit var closeAreaView: View

    /**
     * Background of the root layout; the reveal code sets its location, radius and paint colour
     * and invalidates it to redraw.
     */
    private val overlayDrawable = OverlayDrawable(0)
    /**
     * Animators are added when they start and are never removed, so onDestroyView and the
     * join-challenge hide can reach everything that ran.
     */
    private val animatorList = mutableListOf<Animator>()

    override fun onAttach(context: Context) {
        // Injects before super.onAttach so viewModel is set before any later lifecycle callback
        // reads it.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_challenges_onboarding_dialog_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are removed before cancel because cancel also fires end callbacks, which would
        // otherwise dismiss the dialog or emit to subjects after the view is gone.
        animatorList.forEach {
            it.removeAllListeners()
            it.cancel()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The bundle is empty: the key alone tells listeners that the dialog closed, whatever the
        // cause.
        setFragmentResult(
            CHALLENGES_ONBOARDING_FRAGMENT_DIALOG_DISMISSED,
            Bundle()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentView = view.findViewById<ConstraintLayout>(R.id.challenges_onboarding).apply {
            background = overlayDrawable
        }
        guideX = view.findViewById(R.id.guideline_x)
        guideY = view.findViewById(R.id.guideline_y)
        titleView = view.findViewById(R.id.title)
        subtitleView = view.findViewById(R.id.subtitle)
        tempSubtitle = view.findViewById(R.id.tempSubtitle)
        arrowView = view.findViewById(R.id.arrow)
        // Forwards to closeView so the larger tap area and the close icon share one handler;
        // closeView is assigned below, but it is only read when a click arrives.
        closeAreaView = view.findViewById<View>(R.id.close_area_view).apply {
            setOnClickListener {
                closeView.callOnClick()
            }
        }
        closeView = view.findViewById<ImageView>(R.id.close).apply {
            setOnClickListener {
                // Only signals the view model; the dialog is not dismissed here.
                viewModel.hideOnboardingSubject.onNext(Unit)
            }
        }
        // BATTLE puts guideX at 0, any other mode at 0.66 of the parent.
        viewModel.broadcastMode.observe(viewLifecycleOwner) { popoutMode ->
            val verticalBias = if (popoutMode == ChallengesOnboardingBroadcastMode.BATTLE) 0f else 0.66f
            guideX.updateLayoutParams<ConstraintLayout.LayoutParams> {
                guidePercent = verticalBias
            }
        }
        viewModel.contentPosition.observe(viewLifecycleOwner) { anchorPoint ->
            // The content goes above an anchor in the lower half of the screen and below one in
            // the upper half, on the anchor's side.
            val position = if (anchorPoint.y > parentView.height / 2) CONTENT_POSITION_UPPER else CONTENT_POSITION_LOWER
            // Example: parent 1080 wide, anchor x 700 > 540, so the content aligns right.
            val alignToRight = anchorPoint.x > parentView.width / 2
            // Example: parent 1920 tall, anchor y 1500 > 960 gives UPPER, so guideY moves to 0.33.
            val verticalBias = when (position) {
                CONTENT_POSITION_UPPER -> {
                    0.33f
                }
                CONTENT_POSITION_LOWER -> {
                    0.66f
                }
                else -> {
                    1f
                }
            }
            guideY.updateLayoutParams<ConstraintLayout.LayoutParams> {
                guidePercent = verticalBias
            }
            // A horizontal bias of 1 pushes each text view to the end of its constraints, and 0
            // pushes it to the start.
            for (view in listOf(titleView, subtitleView)) {
                view.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    horizontalBias = when (alignToRight) {
                        true -> 1f
                        false -> 0f
                    }
                }
            }
            // Exactly one parent constraint is set on the arrow; which side it uses follows
            // alignToRight.
            arrowView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                startToStart = when (alignToRight) {
                    true -> ConstraintSet.PARENT_ID
                    false -> ConstraintSet.UNSET
                }
                endToEnd = when (alignToRight) {
                    true -> ConstraintSet.UNSET
                    false -> ConstraintSet.PARENT_ID
                }
            }
        }
        viewModel.showContent.observe(viewLifecycleOwner, ::doOnOverlayShown)
        viewModel.hideContent.observe(viewLifecycleOwner) {
            // Plain hide: only the title fades, and the dialog stays open.
            hideContentWithAnimation(showJoinChallenge = false, closeMode = false)
        }
        viewModel.hideOnboarding.observe(viewLifecycleOwner) {
            hideOnboarding()
        }
        viewModel.revealOverlayViewEnabled.observe(viewLifecycleOwner) { enabled ->
            revealOverlayView?.isEnabled = enabled
        }
        // The tap-to-close area stays hidden and disabled until the view model allows it.
        viewModel.enableTapToClose.observe(viewLifecycleOwner) {
            closeAreaView.isVisible = true
            closeAreaView.isEnabled = true
        }
        viewModel.contentHidden.observe(viewLifecycleOwner) {
        }
    }

    /**
     * Sets the texts, runs a staggered slide and fade, then fades the arrow in, and emits
     * contentShownSubject once at the end of either path.
     */
    private fun showContentWithAnimation(content: ChallengesOnboardingContent) {
        titleView.text = getString(content.title)
        subtitleView.text = getString(content.subtitle)
        val showArrow = content.isArrowVisible
        // The arrow is only hidden here, never made visible, so it keeps whatever visibility it
        // already had when showArrow is true.
        if (!showArrow) {
            arrowView.isVisible = false
        }

        // Delays are offsets inside the set. With the set's 500 ms duration, the subtitle fade,
        // for example, runs from 500 to 1000 ms.
        val titleAnim = titleView.translationInAnim()
        val titleFadeInAnim = titleView.alphaInAnim().apply {
            startDelay = 170L
        }
        val subtitleAnim = subtitleView.translationInAnim().apply {
            startDelay = 340L
        }
        val subtitleFadeInAnim = subtitleView.alphaInAnim().apply {
            startDelay = 500L
        }
        // Starts only after the text set ends, so the arrow appears last.
        val arrowAnim = ObjectAnimator.ofFloat(arrowView, View.ALPHA, 0f, 1f).apply {
            interpolator = PathInterpolator(0.17f, 0.17f, 0.83f, 0.83f)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    animatorList.add(animation)
                }
            })
            duration = 340L
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        viewModel.contentShownSubject.onNext(Unit)
                    }
                }
            )
        }
        AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    animatorList.add(animation)
                }
            })
            // AnimatorSet.setDuration overrides the duration of every child animator, so all four
            // run for 500 ms.
            duration = 500L
            playTogether(
                titleAnim,
                titleFadeInAnim,
                subtitleAnim,
                subtitleFadeInAnim
            )
            // Without an arrow, content counts as shown as soon as the text animation ends; with
            // one, the arrow's end listener emits instead.
            doOnEnd {
                if (showArrow) {
                    arrowAnim.start()
                } else {
                    viewModel.contentShownSubject.onNext(Unit)
                }
            }
        }.start()
    }

    private fun removeContent() {
        // isVisible = false sets GONE, so both texts leave the layout at once.
        titleView.isVisible = false
        subtitleView.isVisible = false
    }

    /**
     * Hides the texts, then either fades the title or, on the join path, cancels earlier animators
     * and animates the arrow and close icon out; closeMode also dismisses once hiding ends.
     */
    private fun hideContentWithAnimation(showJoinChallenge: Boolean, closeMode: Boolean) {
        removeContent()
        val titleAnim = titleView.alphaOutAnim().apply {
            doOnStart {
                animatorList.add(it)
            }
        }
        val onContentHidden = {
            viewModel.contentHiddenSubject.onNext(Unit)
            if (closeMode) {
                dismiss()
            }
        }
        if (showJoinChallenge) {
            // Stripping listeners first stops cancelled animators from firing their end callbacks,
            // such as a pending contentShownSubject.
            animatorList.forEach {
                it.removeAllListeners()
                it.cancel()
            }
            val upAnim = arrowView.translationOutAnim().apply {
                doOnStart {
                    animatorList.add(it)
                }
            }
            val arrowAnim = arrowView.alphaOutAnim().apply {
                doOnStart {
                    animatorList.add(it)
                }
            }
            val closeAnim = closeView.alphaOutAnim().apply {
                doOnStart {
                    animatorList.add(it)
                }
            }
            // The arrow slides up by 150% of its height while it and the close icon fade over 340
            // ms; the title animator is not started on this path.
            AnimatorSet().apply {
                doOnEnd { onContentHidden() }
                doOnStart {
                    animatorList.add(it)
                }
                duration = 340L
                playTogether(upAnim, arrowAnim, closeAnim)
            }.start()
        } else {
            // The title fade uses the ObjectAnimator default duration, since none is set.
            titleAnim.doOnEnd {
                onContentHidden()
            }
            titleAnim.start()
        }
    }

    private fun hideOnboarding() {
        // Fades tempSubtitle and then dismisses, which in turn posts the dismissal result.
        tempSubtitle
            .alphaOutAnim()
            .apply {
                doOnEnd { dismiss() }
                doOnStart { animatorList.add(it) }
            }.start()
    }

    /**
     * Adds a square view of side 2 × radius centred on revealLocation. Example: location (500,
     * 800) with radius 60 gives x 440, y 740 and size 120.
     */
    private fun showRevealOverlayView(revealLocation: Point, revealRadius: Float) {
        val overlayView = View(context)
            .apply {
                id = View.generateViewId()
                x = revealLocation.x - revealRadius
                y = revealLocation.y - revealRadius
                isClickable = true
                isFocusable = true
                // Starts disabled; revealOverlayViewEnabled turns it on later.
                isEnabled = false
                // On tap, the view removes itself, notifies the view model, and after one second
                // fades the reveal paint from transparent back to the overlay colour over 340 ms.
                setOnClickListener { view ->
                    parentView.removeView(view)
                    viewModel.revealOverlayViewClickedSubject.onNext(Unit)

                    ValueAnimator.ofObject(
                        ArgbEvaluator(),
                        Color.TRANSPARENT,
                        getColor(R.color.sns_challenges_onboarding_overlay_color)
                    ).apply {
                        doOnStart { animatorList.add(it) }
                        startDelay = 1000L
                        duration = 340L
                        addUpdateListener { animator ->
                            val color = animator.animatedValue as Int
                            overlayDrawable.revealPaint.color = color
                            overlayDrawable.invalidateSelf()
                        }
                        start()
                    }
                }
            }

        revealOverlayView = overlayView
        // Converting to Int truncates any fractional pixels of the diameter.
        val size = (revealRadius * 2).toInt()
        parentView.addView(
            overlayView,
            size,
            size
        )
    }

    /**
     * None of these helpers sets a duration, so ObjectAnimator's default applies unless the caller
     * changes it.
     */
    private fun View.alphaInAnim() = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).apply {
        interpolator = PathInterpolator(0.33f, 0f, 0.67f, 0.1f)
    }

    private fun View.alphaOutAnim() = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f).apply {
        interpolator = PathInterpolator(0.33f, 0f, 0.12f, 0.1f)
    }

    /**
     * The offset is read from the view's height when the animator is created, so a view that has
     * not been laid out yet (height 0) does not move.
     */
    private fun View.translationInAnim() = ObjectAnimator.ofFloat(
        this,
        View.TRANSLATION_Y,
        -1.5f * this.height, // translation 150% of view height
        0f
    )
        .apply {
            interpolator = PathInterpolator(0.33f, 0f, 0.67f, 0.1f)
        }

    private fun View.translationOutAnim() = ObjectAnimator.ofFloat(
        this,
        View.TRANSLATION_Y,
        0f,
        -1.5f * this.height // translation 150% of view height
    ).apply {
        interpolator = PathInterpolator(0.33f, 0f, 0.12f, 0.1f)
    }

    /**
     * Sets up the reveal first when the content has a location and no immediate reveal, then
     * always runs the content animation.
     */
    private fun doOnOverlayShown(content: ChallengesOnboardingContent) {
        val shouldReveal = content.revealLocation
        if (shouldReveal != null) {
            if (!content.showRevealImmediately) {
                val revealRadius = resources
                    .getDimensionPixelOffset(R.dimen.sns_challenges_onboarding_erase_radius)
                    .toFloat()

                showRevealOverlayView(
                    revealLocation = shouldReveal,
                    revealRadius = revealRadius
                )

                // The drawable gets the same location and radius as the tap view, so the hole and
                // the tap target line up.
                overlayDrawable.revealLocation = shouldReveal
                overlayDrawable.revealRadius = revealRadius
                overlayDrawable.invalidateSelf()

                // The paint starts at the overlay colour; after a 1000 ms delay it fades to
                // transparent over 340 ms.
                val overlayColor = getColor(R.color.sns_challenges_onboarding_overlay_color)
                overlayDrawable.revealPaint.color = overlayColor
                overlayDrawable.invalidateSelf()

                ValueAnimator.ofObject(
                    ArgbEvaluator(),
                    overlayColor,
                    Color.TRANSPARENT
                ).apply {
                    doOnStart { animatorList.add(it) }
                    startDelay = 1000L
                    duration = 340L
                    addUpdateListener { animator ->
                        val color = animator.animatedValue as Int
                        overlayDrawable.revealPaint.color = color
                        overlayDrawable.invalidateSelf()
                    }
                    start()
                }
            }

            showContentWithAnimation(content)
        } else {
            showContentWithAnimation(content)
        }
        // The observer is registered on each showContent emission. tempSubtitle holds the new
        // string while the subtitle fades out, is copied in on end, and then the subtitle fades
        // back in.
        viewModel.subtitleChangedAnim.observe(viewLifecycleOwner) {
            tempSubtitle.text = getString(R.string.sns_challenges_onboarding_claim_prize)
            subtitleView.alphaOutAnim().apply {
                doOnStart { animator -> animatorList.add(animator) }
                doOnEnd {
                    subtitleView.text = tempSubtitle.text
                    subtitleView.alphaInAnim().start()
                }
            }.start()
        }
    }

    companion object {
        /**
         * Result key posted from onDismiss.
         */
        const val CHALLENGES_ONBOARDING_FRAGMENT_DIALOG_DISMISSED = "ChallengesOnboardingDialogFragment:resultDismissed"
        /**
         * Used only to choose guideY's bias from the anchor's vertical half.
         */
        private const val CONTENT_POSITION_UPPER = 0
        private const val CONTENT_POSITION_LOWER = 1
    }
}
