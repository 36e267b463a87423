/*
 * Shows the challenges catalog as a fully expanded bottom sheet that hosts a ChallengesFragment
 * and an onboarding overlay. show creates the sheet with a challenge group, a screen source and a
 * UserInfo in its arguments. onAttach injects two view models through the fragment subcomponent,
 * and onViewCreated forwards the same arguments to the child ChallengesFragment and starts
 * observing. The user view model picks the styling of the streamer info bar. The onboarding view
 * model carries state both ways: its LiveData toggles the outside-tap area, adds the onboarding
 * child and can close the sheet, and this fragment pushes the anchor rectangle and the hide signal
 * back through its subjects. Every close goes through onDismiss, which reports a dismiss result to
 * the parent fragment manager.
 */
package io.wondrous.sns.challenges.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.RectF
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.android.FragmentBuilder
import com.meetme.util.androidx.fragment.getColor
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.util.kt.Delegates
import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.challenges.SnsChallengesComponent.Companion.requireFragmentComponent
import io.wondrous.sns.challenges.main.ChallengesFragment
import io.wondrous.sns.challenges.main.data.UserInfo
import io.wondrous.sns.challenges.onboarding.ChallengesOnboardingDialogFragment
import io.wondrous.sns.challenges.onboarding.ChallengesOnboardingViewModel
import io.wondrous.sns.data.challenges.catalog.ChallengeGroup
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.theme.SnsThemedBottomSheetDialogFragment
import io.wondrous.sns.views.GradientStrokeDrawable

import javax.inject.Inject

import sns.challenges.R

class ChallengesBottomSheetDialogFragment : SnsThemedBottomSheetDialogFragment(),
    SnsInjectable<ChallengesBottomSheetDialogFragment> {

    /**
     * Supplies the streamer info role that selects the info bar style in onViewCreated.
     */
    @ViewModel
    @Inject
    lateinit var challengesUserViewModel: ChallengesUserViewModel
    /**
     * Shared with the onboarding child: this fragment feeds it the anchor and hide signals and
     * reacts to its onboarding and dismiss LiveData.
     */
    @ViewModel
    @Inject
    internal lateinit var challengesOnboardingViewModel: ChallengesOnboardingViewModel
    /**
     * Built lazily because it needs requireContext and the service locator, which work only once
     * the fragment is attached; onAttach is the first caller.
     */
    override var injector: SnsInjector<ChallengesBottomSheetDialogFragment> by Delegates.UnsafeLazyImpl {
        SnsInjector<ChallengesBottomSheetDialogFragment> {
            requireFragmentComponent(requireContext())
                .bottomSheetComponent()
                .inject(it)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expands when shown, so the whole catalog is visible at once instead of opening at the
        // default collapsed height.
        dialog.setOnShowListener {
            (it as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        val bottomSheetDialog = dialog as BottomSheetDialog
        // Back key closes nested screens first, then the sheet itself
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (childFragmentManager.backStackEntryCount > 0) {
                    childFragmentManager.popBackStack()
                } else {
                    bottomSheetDialog.dismiss()
                }
                true
            } else {
                false
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_challenges_bottom_sheet_dialog_fragment, container, false)
    }

    /**
     * Injection runs before super.onAttach, so both view models are set before onCreate and every
     * later callback that reads them.
     */
    override fun onAttach(context: Context) {
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The parent manager is the one passed to show, either the host fragment's child manager
        // or the activity's, so a listener registered there for this key learns that the sheet
        // closed; the bundle carries no data.
        parentFragmentManager.setFragmentResult("RequestCode:ChallengesBottomSheetDialogFragment:Dismiss", bundleOf())
        // Signals the shared onboarding view model to hide onboarding whenever the sheet closes,
        // whatever triggered the close.
        challengesOnboardingViewModel.hideOnboardingSubject.onNext(Unit)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the area outside the sheet content closes it; the onboarding observers below
        // hide and reshow this view.
        val dismissView = view.findViewById<View>(R.id.dismiss_outside)
        dismissView.setOnClickListener {
            dismiss()
        }
        val childFragmentBuilder = FragmentBuilder.builder(context)
        childFragmentBuilder.parent(this)
        // All three arguments are set by newInstance; the !! throws if the fragment is created any
        // other way without them.
        val challengesGroup = requireArguments().getSerializable(ARG_CHALLENGE_GROUP)!! as ChallengeGroup
        val source = requireArguments().getString(ARG_CHALLENGES_CATALOG_SCREEN_SOURCE)!!
        val userInfo = requireArguments().getParcelable<UserInfo>(ARG_USER_INFO)!!
        // The child gets the same three values under the same keys, so it reads the same group,
        // source and user.
        childFragmentBuilder.mChildFragment = ChallengesFragment().apply {
            arguments = bundleOf(
                ARG_CHALLENGE_GROUP to challengesGroup,
                ARG_CHALLENGES_CATALOG_SCREEN_SOURCE to source,
                ARG_USER_INFO to userInfo
            )
        }
        childFragmentBuilder.findOrAdd<ChallengesFragment>(R.id.challenges_fragment_container)

        // The child reports its own close through this key on the child manager; the listener is
        // tied to the view lifecycle, so it is dropped when the view is destroyed.
        childFragmentManager.setFragmentResultListener("RequestCode:ChallengesFragment:Dismiss", viewLifecycleOwner) { _, _ ->
            dismiss()
        }

        val streamerInfoView = view.findViewById<View>(R.id.challenges_streamer_info_container)

        LiveDataUtils.observe(challengesUserViewModel.showStreamerInfo, viewLifecycleOwner) {
            // An empty value leaves the info bar as it was.
            if (it.isEmpty()) return@observe
            // Left and right battlers each get their own fill gradient and a single-colour stroke,
            // the colour being passed twice; every other role falls through to the live placement
            // style.
            when (it.get()) {
                UserInfo.Role.BATTLER_LEFT -> {
                    val gradientDrawableBackground = GradientStrokeDrawable().apply {
                        val gradient = intArrayOf(
                            getColor(R.color.sns_challenges_battles_left_color_start),
                            getColor(R.color.sns_challenges_battles_left_color_end)
                        )
                        val stroke = getColor(R.color.sns_challenges_battles_left_stroke_color)
                        setFillColors(gradient)
                        setStroke(
                            resources.getDimension(R.dimen.sns_challenges_live_placement_border_width),
                            intArrayOf(stroke, stroke)
                        );
                    }
                    streamerInfoView.background = gradientDrawableBackground
                    streamerInfoView.isVisible = true
                }
                UserInfo.Role.BATTLER_RIGHT -> {
                    val gradientDrawableBackground = GradientStrokeDrawable().apply {
                        val gradient = intArrayOf(
                            getColor(R.color.sns_challenges_battles_right_color_start),
                            getColor(R.color.sns_challenges_battles_right_color_end)
                        )
                        val stroke = getColor(R.color.sns_challenges_battles_right_stroke_color)
                        setFillColors(gradient)
                        setStroke(
                            resources.getDimension(R.dimen.sns_challenges_live_placement_border_width),
                            intArrayOf(stroke, stroke)
                        );
                    }
                    streamerInfoView.background = gradientDrawableBackground
                    streamerInfoView.isVisible = true
                }
                else -> {
                    // Live placement uses a three-stop stroke of start, center, start, so the edge
                    // colour is symmetric around the middle.
                    val gradientDrawableBackground = GradientStrokeDrawable().apply {
                        val gradient = intArrayOf(
                            getColor(R.color.sns_challenges_live_placement_color_start),
                            getColor(R.color.sns_challenges_live_placement_color_end)
                        )
                        val strokeStart = getColor(R.color.sns_challenges_live_placement_stroke_color_start)
                        val strokeCenter = getColor(R.color.sns_challenges_live_placement_stroke_color_center)
                        setFillColors(gradient)
                        setStroke(
                            resources.getDimension(R.dimen.sns_challenges_live_placement_border_width),
                            intArrayOf(strokeStart, strokeCenter, strokeStart)
                        );
                    }
                    streamerInfoView.background = gradientDrawableBackground
                    streamerInfoView.isVisible = true
                }
            }
        }
        LiveDataUtils.observe(challengesOnboardingViewModel.hideOnboarding, viewLifecycleOwner) {
            // Shows the outside-tap area again once onboarding ends, so a tap outside closes the
            // sheet again.
            dismissView.isVisible = true
        }
        LiveDataUtils.observe(challengesOnboardingViewModel.challengesListOnboarding, viewLifecycleOwner) {
            // Hidden during onboarding so that a tap outside does not close the sheet mid-flow.
            dismissView.isVisible = false
            // The anchor covers the lower half of the root view: for a view 1080 wide and 1600
            // tall it is RectF(0, 800, 1080, 1600).
            challengesOnboardingViewModel.anchorSubject.onNext(RectF(0f, requireView().height.toFloat() / 2, requireView().width.toFloat(), requireView().height.toFloat()))
            val onboardingBuilder = FragmentBuilder.builder(context)
            onboardingBuilder.parent(this)
            // Onboarding goes into its own container, separate from the catalog child.
            onboardingBuilder.mChildFragment = ChallengesOnboardingDialogFragment()
            onboardingBuilder.findOrAdd<ChallengesOnboardingDialogFragment>(R.id.challenges_onboarding_container)
        }
        // Lets the onboarding flow close the whole sheet, and dismiss also runs onDismiss with its
        // result and hide signal.
        LiveDataUtils.observe(challengesOnboardingViewModel.dismissChallenges, viewLifecycleOwner) {
            dismiss()
        }
    }

    /**
     * Argument keys shared by newInstance, onViewCreated and the child ChallengesFragment's
     * bundle.
     */
    companion object {
        private const val ARG_CHALLENGE_GROUP = "arg_challenge_group"
        private const val ARG_CHALLENGES_CATALOG_SCREEN_SOURCE = "arg_challenges_catalog_screen_source"
        private const val ARG_USER_INFO = "arg_user_info"

        /**
         * Private, so instances come only through show, which always fills all three arguments.
         */
        @JvmStatic
        private fun newInstance(challengesGroup: ChallengeGroup, source: String, userInfo: UserInfo) =
            ChallengesBottomSheetDialogFragment().apply {
                arguments = bundleOf(
                    ARG_CHALLENGE_GROUP to challengesGroup,
                    ARG_CHALLENGES_CATALOG_SCREEN_SOURCE to source,
                    ARG_USER_INFO to userInfo
                )
            }

        /**
         * Defaults to the streamer group and a default UserInfo when the caller passes neither.
         */
        @JvmStatic
        fun show(
            fragment: Fragment,
            challengesGroup: ChallengeGroup = ChallengeGroup.STREAMER,
            source: String,
            userInfo: UserInfo = UserInfo(),
            tag: String?
        ) {
            // Skips creating a sheet when the host's child manager already holds a fragment under
            // this tag, so repeated calls show at most one.
            if (fragment.childFragmentManager.findFragmentByTag(tag) == null) {
                newInstance(challengesGroup, source, userInfo).show(fragment.childFragmentManager, tag)
            }
        }

        @JvmStatic
        fun show(
            activity: FragmentActivity,
            challengesGroup: ChallengeGroup = ChallengeGroup.STREAMER,
            source: String,
            userInfo: UserInfo = UserInfo()
        ) {
            // Uses a fixed tag, so a second call while a sheet is present under that tag does
            // nothing.
            if (activity.supportFragmentManager.findFragmentByTag("ChallengesBottomSheetDialogFragment") == null) {
                newInstance(challengesGroup, source, userInfo).show(activity.supportFragmentManager, "ChallengesBottomSheetDialogFragment")
            }
        }
    }
}
