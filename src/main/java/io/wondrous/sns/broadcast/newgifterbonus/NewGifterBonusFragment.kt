/*
 * Shows a new gifter bonus notice as a dialog over the broadcast, either as a toast pinned to the
 * top or as an overlay, while touches on the rest of the screen still reach the activity.
 * Dependencies are injected in onAttach, and onCreateDialog sets the window's gravity from
 * args.isFullOverlay. onViewCreated feeds the broadcast's animation state into
 * NewGifterBonusViewModel, then reacts to its toast data, overlay data, dismiss timers and error
 * streams. Clicks on the toast, the overlay or the hint open the sender's mini profile through the
 * BroadcastCallback found on attach and dropped on detach. Each time the view is destroyed, an
 * empty fragment result under DISMISS_NEW_GIFTER_BONUS_DIALOG_BUS_KEY tells the parent fragment
 * manager that the dialog is closing.
 */
package io.wondrous.sns.broadcast.newgifterbonus

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.meetme.util.androidx.lifecycle.observe
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.BroadcastCallback
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.BroadcastAnimationsViewModel
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.findBroadcastCallbacks
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialDialogFragment
import javax.inject.Inject
import sns.animation.interpolator.Interpolators
import sns.core.R
import sns.theme.vpaas.SnsFeatureThemeBuilder

internal class NewGifterBonusFragment : SnsMaterialDialogFragment() {

    @field:[Inject ViewModel]
    internal lateinit var viewModel: NewGifterBonusViewModel

    @field:[Inject ViewModel]
    lateinit var broadcastAnimationsViewModel: BroadcastAnimationsViewModel

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var args: NewGifterBonusArgs

    /**
     * Set in onAttach and cleared in onDetach, and every use goes through ?., so clicks do nothing
     * when the host supplies no callback.
     */
    private var broadcastCallback: BroadcastCallback? = null

    companion object {}

    override val snsTheme: SnsTheme = SnsFeatureThemeBuilder.from(R.attr.snsNewGifterBonusDialogFragmentTheme).build()

    override fun getTheme() = R.style.Sns_NewGifterBonus_Dialog

    override fun onAttach(context: Context) {
        // Injection runs first, so args, imageLoader and both view models are set before
        // onCreateDialog and onViewCreated read them.
        snsFragmentComponent().newGifterBonusComponent().inject(this)
        super.onAttach(context)
        broadcastCallback = findBroadcastCallbacks()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // A dialog without a window is not shown half set up: the elvis after this block throws
        // instead.
        dialog.window?.apply {
            // Let touches on the dialog's decor reach the screen underneath
            decorView.setOnTouchListener { _, event -> activity?.dispatchTouchEvent(event) ?: false }

            // Touches outside the window's bounds go to the windows behind it, and the decor
            // listener above forwards the rest to the activity.
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)

            // A full overlay fills the screen; any other notice sits at the top like a toast.
            if (args.isFullOverlay) {
                setGravity(Gravity.FILL)
            } else {
                setGravity(Gravity.TOP)
            }

        } ?: throw IllegalStateException("Must have window to display notification!")

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_new_gifter_bonus_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bundle is empty because the key alone signals closing; this fires however the dialog
        // ends, whether by timer, error or any other dismissal.
        parentFragmentManager.setFragmentResult(DISMISS_NEW_GIFTER_BONUS_DIALOG_BUS_KEY, bundleOf())
    }

    override fun onDetach() {
        super.onDetach()
        broadcastCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toast and the overlay use the same view type, each filled through setData.
        val toastGiftView = view.findViewById<NewGifterBonusToastView>(R.id.sns_new_gifter_bonus_toast)
        val overlayGiftView = view.findViewById<NewGifterBonusToastView>(R.id.overlay_new_gifter_bonus_toast_view)
        val overlayHintTextView = view.findViewById<TextView>(R.id.new_gifter_bonus_overlay_hint)
        val newGifterBonusOverlay = view.findViewById<ConstraintLayout>(R.id.sns_new_gifter_bonus_overlay)

        // Observe animation events
        broadcastAnimationsViewModel.isPlayingOrHasQueuedAnimations.observe(viewLifecycleOwner) { isAnimationPlayingCurrently ->
            viewModel.isAnimationPlayingCurrently.onNext(isAnimationPlayingCurrently)
            if (isAnimationPlayingCurrently.not()) {
                // Each false value signals an empty queue once the playing state is updated, so
                // the overlay is looked up (and counted) once.
                viewModel.onEmptyGiftQueueSubject.onNext(Unit)
            }
        }

        // Observe newGifterBonusToastData
        viewModel.newGifterBonusToastDataToDisplay.observe(viewLifecycleOwner) {

            // The toast window spans the full width but is only as tall as its content, so with
            // TOP gravity it covers just a strip.
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // The view becomes visible only from setData's callback, and isAdded skips that if the
            // fragment has been removed in the meantime.
            toastGiftView.setData(it, imageLoader) {
                if (isAdded) {
                    toastGiftView.visibility = View.VISIBLE
                }
            }

            // Once toast data arrives the window takes touches and focus, so the toast's click
            // listener can fire.
            dialog?.window?.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
        }

        // Observe newGifterBonusOverlayData
        viewModel.newGifterBonusOverlayDataToDisplay.observe(viewLifecycleOwner) { overlayData: NewGifterBonusScreenData ->
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // For the overlay the window becomes touchable only inside setData's callback, so it
            // does not take input before its content is set.
            overlayGiftView.setData(overlayData, imageLoader) {
                if (isAdded) {
                    overlayGiftView.visibility = View.VISIBLE
                }

                dialog?.window?.clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
            }

            // The hint appears only when the data is not full screen, and it opens the same mini
            // profile as the toast.
            if (overlayData.isFullScreenOverlay.not()) {
                overlayHintTextView.visibility = View.VISIBLE
                overlayHintTextView.setOnClickListener {
                    broadcastCallback?.showMiniProfile(args.senderUserId, null)
                }
            }

            // The overlay consumes clicks so they don't reach the views below
            newGifterBonusOverlay.setOnClickListener { }
        }

        // Support opening mini profile from Toast if payload was successfully loaded
        toastGiftView.setOnClickListener {
            broadcastCallback?.showMiniProfile(args.senderUserId, null)
        }

        // Support opening mini profile from the Overlay if payload was successfully loaded
        overlayGiftView.setOnClickListener {
            broadcastCallback?.showMiniProfile(args.senderUserId, null)
        }

        // Observe dismiss toast event
        viewModel.dismissToastByTimer.observe(viewLifecycleOwner) {
            // The toast slides up by a third of its height while fading, so a height of 300 px
            // gives a translation of -100.
            val toHide = -toastGiftView.height / 3f

            // The animator starts on the next frame, and the end action allows state loss because
            // it may run after state was saved.
            toastGiftView.animate()
                .alpha(0f)
                .translationY(toHide)
                .withEndAction {
                    if (isAdded) {
                        dismissAllowingStateLoss()
                    }
                }
                .setInterpolator(Interpolators.easeInQuad)
        }

        // Observe dismiss overlay event
        viewModel.dismissOverlayByTimer.observe(viewLifecycleOwner) {
            // Unlike the toast, the overlay closes at once, with no exit animation.
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }

        viewModel.newGifterBonusDataError.observe(viewLifecycleOwner) {
            // Any data error closes the dialog at once, which still sends the dismiss result from
            // onDestroyView.
            dismiss()
        }

    }
}
