/*
 * Shows a bottom-anchored, non-modal toast announcing a battle diamond milestone. Dependencies are
 * injected in onAttach. onViewCreated then binds the view model's milestone value and profile
 * photo. For viewers, it also colours the toast by battler side and enables swipe, tap and timer
 * dismissal. Every animated dismissal goes through animateSwipeDown. When the view is destroyed
 * without a tap, an empty result under TOAST_FRAGMENT_KEY_REQUEST is posted to the parent fragment
 * manager. A tap instead opens the milestone through the broadcast callback.
 */
package io.wondrous.sns.broadcast.diamond.milestone.battlesMilestone

import androidx.core.view.GestureDetectorCompat
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf

import com.meetme.util.androidx.lifecycle.observe
import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.BroadcastCallback
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneArgs
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneUtils
import io.wondrous.sns.broadcast.diamond.milestone.DiamondMilestoneViewModel
import io.wondrous.sns.data.events.model.SnsDiamondMilestoneDismissedEvent
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.findBroadcastCallbacks
import io.wondrous.sns.goals.widget.SwipeGestureListener
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialDialogFragment
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.theme.resolveColor
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.TrackingEvent

import javax.inject.Inject

import sns.animation.interpolator.Interpolators
import sns.common.ui.R
import sns.theme.vpaas.SnsFeatureThemeBuilder

class BattlesMilestoneToastFragment : SnsMaterialDialogFragment() {

    @ViewModel
    @Inject
    lateinit var viewModel: DiamondMilestoneViewModel

    @Inject
    internal lateinit var args: DiamondMilestoneArgs

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var tracker: CompositeSnsTracker

    private var broadcastCallback: BroadcastCallback? = null
    /**
     * Set only by a tap, so that onDestroyView skips the dismiss fragment result after the
     * milestone has been opened.
     */
    private var isDismissedByClick = false

    override fun onAttach(context: Context) {
        // Fills the view model, args, image loader and tracker, which onViewCreated and the
        // gesture handlers read later.
        snsFragmentComponent().diamondMilestoneComponent().inject(this)
        super.onAttach(context)
        // May stay null. onClick uses a safe call, so a tap still tracks and dismisses without a
        // host callback.
        broadcastCallback = findBroadcastCallbacks()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A dialog without a window cannot be positioned, so creation fails outright.
        val window = dialog.window ?: throw IllegalStateException("Must have window to display notification!")
        // Let touches outside the toast reach the broadcast underneath
        with(window) {
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            setGravity(Gravity.BOTTOM)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(sns.core.R.layout.sns_battles_milestone_toast_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val title: TextView = view.findViewById(sns.core.R.id.sns_battles_new_milestone_title)
        val value: TextView = view.findViewById(sns.core.R.id.sns_battles_milestone_value)
        val tapTo: TextView = view.findViewById(sns.core.R.id.sns_battles_milestone_tap_to)
        val bodyContainer: View = view.findViewById(sns.core.R.id.sns_battles_milestone_toast_body)
        val photo: ImageView = view.findViewById(sns.core.R.id.sns_battles_milestone_photo)

        viewModel.diamondMilestoneData.observe(viewLifecycleOwner) { data ->
            value.text = getString(sns.core.R.string.sns_battles_value_milestone, data.milestone.toString())
            imageLoader.loadImage(data.profilePhotoUrl, photo, imageOptions)

            if (args.isCurrentUserViewer) {
                // Built inside the observer, so each new data emission replaces the touch listener
                // with a fresh detector.
                val gestureDetector = GestureDetectorCompat(view.context, swipeGestureListener(view))
                view.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
            }
        }

        // Viewer-only styling: a LEFT battler gets the blue background, RIGHT gets red, and any
        // other value falls back to the theme's background attribute.
        if (args.isCurrentUserViewer) {
            val backgroundId: Int

            title.text = getString(sns.core.R.string.sns_battles_new_milestone)
            tapTo.text = getString(sns.core.R.string.sns_battles_milestone_view)

            backgroundId = when (args.battlerType) {
                DiamondMilestoneViewModel.BattlerType.LEFT -> resolveAttribute(
                    sns.core.R.attr.snsBattlesMilestoneBlueBackground,
                    0,
                    requireContext()
                )
                DiamondMilestoneViewModel.BattlerType.RIGHT -> resolveAttribute(
                    sns.core.R.attr.snsBattlesMilestoneRedBackground,
                    0,
                    requireContext()

                )
                else -> resolveAttribute(android.R.attr.background, 0, requireContext())
            }

            val viewerThemeTexColorId: Int =
                resolveColor(sns.core.R.attr.snsBattlesMilestoneViewerTextColor, 0, requireContext())

            title.setTextColor(viewerThemeTexColorId)
            value.setTextColor(viewerThemeTexColorId)
            tapTo.setTextColor(viewerThemeTexColorId)
            bodyContainer.setBackgroundResource(backgroundId)

            // Only viewers get timer dismissal. For other users, the toast closes on a data error
            // or through dismiss calls from outside.
            viewModel.dismissBattlesToastByTimer.observe(viewLifecycleOwner) {
                animateSwipeDown(view)
            }
        }

        // A failure to load milestone data closes the toast at once, without the exit animation.
        viewModel.diamondMilestoneDataError.observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    override fun getTheme(): Int {
        return R.style.SnsFullscreenDialog_Transparent
    }

    /**
     * Resolves the feature theme from its attribute and falls back to the default battles toast
     * overlay style.
     */
    override val snsTheme: SnsTheme
        get() = SnsFeatureThemeBuilder.from(sns.core.R.attr.snsBattlesMilestoneToastTheme)
            .apply { defaultOverlayResId = sns.core.R.style.Sns_BattlesMilestoneToastTheme }.build()

    override fun onDestroyView() {
        super.onDestroyView()
        // The empty bundle only signals that the toast closed, to whatever listener the parent
        // registered for this key.
        if (!isDismissedByClick) {
            parentFragmentManager.setFragmentResult(TOAST_FRAGMENT_KEY_REQUEST, bundleOf())
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host callback so the detached fragment no longer refers to it.
        broadcastCallback = null
    }

    /**
     * Fades to transparent while sliding down by a third of the view height, so a 300 px toast
     * moves 100 px. dismiss runs in the end action, so the dialog closes only after the animation
     * finishes.
     */
    fun animateSwipeDown(view: View) {
        view.animate()
            .alpha(0f)
            .translationY(view.height.toFloat() / 3)
            .withEndAction {
                dismiss()
            }
            .setInterpolator(Interpolators.easeInQuad)
    }

    private fun swipeGestureListener(view: View) = object : SwipeGestureListener() {

        // Swipe-down records a SWIPE_AWAY dismissal from the TOAST source, then plays the exit
        // animation.
        override fun onSwipeDown() {
            tracker.track(
                TrackingEvent.DIAMOND_MILESTONE_DISMISSED,
                DiamondMilestoneUtils.getTrackingActionBundle(
                    args = args,
                    dismissMethod = SnsDiamondMilestoneDismissedEvent.DismissMethod.SWIPE_AWAY.dismissMethod,
                    source = SnsDiamondMilestoneDismissedEvent.Source.TOAST.source
                )
            )
            animateSwipeDown(view)
        }

        override fun onClick() {
            tracker.track(
                TrackingEvent.DIAMOND_MILESTONE_DISMISSED,
                DiamondMilestoneUtils.getTrackingActionBundle(
                    args = args,
                    dismissMethod = SnsDiamondMilestoneDismissedEvent.DismissMethod.TAP.dismissMethod,
                    source = SnsDiamondMilestoneDismissedEvent.Source.TOAST.source
                )
            )
            // Set before the animation ends and dismiss destroys the view, so onDestroyView sees
            // it.
            isDismissedByClick = true
            broadcastCallback?.openDiamondMilestone(args)
            animateSwipeDown(view)
        }
    }

    /**
     * Rounded profile photo without a fade, showing the default profile icon if loading fails.
     */
    private val imageOptions: SnsImageLoader.Options =
        SnsImageLoader.Options.DEFAULT.buildUpon()
            .errorDrawable(R.drawable.sns_ic_default_profile_50)
            .noFade()
            .rounded()
            .build()

    companion object
}
