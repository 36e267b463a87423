/*
 * Shows a full-screen dialog fragment holding a toast that slides up from below the screen and
 * then moves away before the dialog closes, driven by a shared view model. The view model's show
 * stream starts the slide-in, and its end reports contentShownSubject. The dismiss stream starts
 * the exit animation, and its end calls dismiss(). Dismissal posts an empty fragment result to the
 * parent fragment manager. Subclasses supply the injector, layout, toast view and offset.
 */
package io.wondrous.sns.challenges.realtime.toast

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import com.meetme.util.android.Displays
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.util.kt.Delegates
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.theme.SnsThemedDialogFragment
import javax.inject.Inject

abstract class ChallengesBaseToastFragment<T> : SnsThemedDialogFragment(), SnsInjectable<T> {

    /**
     * The injector is created on first access, which happens in onAttach.
     */
    override var injector: SnsInjector<T> by Delegates.unsafeLazy { createInjector() }

    @Inject
    lateinit var baseViewModel: ChallengesBaseToastViewModel

    private val animatorList = ArrayList<Animator>()

    private var slideInAnim: ObjectAnimator? = null

    /**
     * Injection runs before super.onAttach, so baseViewModel is set before any later lifecycle
     * callback uses it.
     */
    final override fun onAttach(context: Context) {
        @Suppress("UNCHECKED_CAST")
        injector.inject(this as (T & Any))
        super.onAttach(context)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window is sized to the full screen so the toast can move past the bottom edge.
        val window = dialog.window ?: throw IllegalStateException("Must have window to display notification!")
        window.setLayout(Displays.getScreenWidth(), Displays.getScreenHeight())
        return dialog
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(getLayoutId(), container, false)

    /**
     * Only animators that actually started are in animatorList. Listeners are removed before
     * cancel because cancelling also fires the end callbacks, which would otherwise call dismiss()
     * or emit contentShown after the view is gone.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        for (animator in animatorList) {
            animator.removeAllListeners()
            animator.cancel()
        }
    }

    /**
     * The parent can listen under FRAGMENT_RESULT_REQUEST_KEY. The bundle is always empty, so the
     * result only signals that the dialog closed.
     */
    final override fun onDismiss(dialog: DialogInterface) {
        parentFragmentManager.setFragmentResult(FRAGMENT_RESULT_REQUEST_KEY, bundleOf())
        super.onDismiss(dialog)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks anywhere on the root view count, but the view model decides whether a click
        // dismisses.
        view.setOnClickListener { baseViewModel.dismissByClickSubject.onNext(Unit) }
        val toastView = getToastView(view)
        val offset = getToastOffset()

        // Start below the visible area once the toast height is known
        toastView.doOnPreDraw { target ->
            val startY = target.height + offset
            target.translationY = startY
            // With height 200 and offset 16, the toast starts at 216 and ends at -16, resting 16
            // above its laid-out spot.
            slideInAnim = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, startY, -offset).apply {
                duration = TOAST_ANIMATION_DURATION
                doOnStart { animator -> animatorList.add(animator) }
                interpolator = PathInterpolator(0.33f, 0.00f, 0.12f, 0.93f)
                doOnEnd { baseViewModel.contentShownSubject.onNext(Unit) }
            }
        }

        // The end value is translationY as read here, before the pre-draw callback changes it.
        val translateUpAnim = ObjectAnimator.ofFloat(toastView, View.TRANSLATION_Y, -offset, toastView.translationY).apply {
            duration = TOAST_ANIMATION_DURATION
            doOnStart { animatorList.add(it) }
            interpolator = PathInterpolator(0.33f, 0.00f, 0.96f, 0.1f)
            doOnEnd { dismiss() }
        }
        LiveDataUtils.observe(baseViewModel.dismiss, viewLifecycleOwner) { translateUpAnim.start() }

        // slideInAnim stays null until the first pre-draw, so an emission before then starts
        // nothing.
        LiveDataUtils.observe(baseViewModel.show, viewLifecycleOwner) { slideInAnim?.start() }
    }

    abstract fun createInjector(): SnsInjector<T>

    abstract fun getToastView(view: View): View

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun getToastOffset(): Float

    companion object {
        const val FRAGMENT_RESULT_REQUEST_KEY = "RequestCode:ChallengesBaseToastFragment:Dismiss"

        private const val TOAST_ANIMATION_DURATION = 500L
    }
}
