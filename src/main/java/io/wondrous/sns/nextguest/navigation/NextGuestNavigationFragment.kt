/*
 * Turns navigation events from NextGuestNavigationViewModel into dialogs and permission requests,
 * and turns the dialogs' button results back into calls on NextGuestViewModel. All stream
 * subscriptions and fragment result listeners are set up once in onCreate. Dialogs whose choice
 * matters carry a request key and are shown on the parent fragment manager, the same manager that
 * setFragmentResultListener registers with, so the clicked button comes back here. Leave-line and
 * dismiss actions go through the injected navigator, which must be a LiveNextGuestNavigator or the
 * casts throw.
 */
package io.wondrous.sns.nextguest.navigation

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.nextguest.NextGuestJoinState
import io.wondrous.sns.nextguest.NextGuestViewModel
import io.wondrous.sns.nextguest.settings.NextGuestSettingsFragment
import io.wondrous.sns.util.SnsTheme
import io.wondrous.sns.util.permissions.RequestPermissionsFragment
import com.meetme.util.android.PermissionUtils
import javax.inject.Inject
import sns.core.R

class NextGuestNavigationFragment : SnsDaggerFragment<NextGuestNavigationFragment>() {

    /**
     * Declared by its interface, but every use below casts it to LiveNextGuestNavigator.
     */
    @Inject
    internal lateinit var nextGuestNavigator: NextGuestNavigator

    /**
     * Source of the show/hide events that this fragment reacts to.
     */
    @ViewModel
    @Inject
    internal lateinit var navViewModel: NextGuestNavigationViewModel

    /**
     * Receives the decisions made in the dialogs; it is never observed here.
     */
    @ViewModel
    @Inject
    internal lateinit var viewModel: NextGuestViewModel

    companion object {
        /**
         * Takes no arguments because the fragment reads all its state from the injected view
         * models.
         */
        @JvmStatic
        fun newInstance() = NextGuestNavigationFragment()
    }

    override fun createInjector(): SnsInjector<NextGuestNavigationFragment> {
        // The navigation subcomponent of this fragment's component.
        return SnsInjector { fragment -> snsFragmentComponent().nextGuestNavigationComponent().inject(fragment) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The event carries no data; each emission builds and shows a fresh dialog.
        navViewModel.showEndGameDialog.observe(this) {
            val context = requireContext()
            val builder = ModalBuilder(context)
            builder.title = context.getString(R.string.sns_next_guest_streamer_end_dialog_title)
            builder.message = context.getString(R.string.sns_next_guest_streamer_end_dialog_body)
            builder.positiveBtn = context.getString(R.string.sns_next_guest_streamer_end_dialog_pos_btn)
            builder.negativeBtn = context.getString(sns.common.ui.R.string.sns_cancel)
            builder.requestKey = "NextGuestNavigator:requestKey:endGameDialog"
            builder.themeStyle = SnsTheme.resolveAttribute(context, R.attr.snsModalDialogUrgentTheme).resourceId
            // Shown on parentFragmentManager so that its result reaches the endGameDialog listener
            // registered below.
            builder.build().show(parentFragmentManager, "NextGuestNavigator:dialog:endFame")
        }
        navViewModel.showBroadcasterNueDialog.observe(this) {
            val context = requireContext()
            val builder = ModalBuilder(context)
            builder.title = context.getString(R.string.sns_next_guest_nue_title)
            builder.message = context.getString(R.string.sns_next_guest_nue_body)
            builder.positiveBtn = context.getString(R.string.sns_next_guest_nue_button)
            // Both showCancelBtn and a positive button are set, so the result listener must treat
            // anything other than positive as a decline.
            builder.showCancelBtn = true
            builder.cancellable = false
            builder.requestKey = "NextGuestNavigator:requestKey:nueDialog"
            builder.build().show(parentFragmentManager, "NextGuestNavigator:dialog:broadcasterNue")
        }
        navViewModel.showNextGuestSettingsDialog.observe(this) { gameSettings ->
            // Only one settings dialog may be shown at a time
            if (childFragmentManager.findFragmentByTag("NextGuestSettingsFr") == null) {
                // Built directly rather than through ModalBuilder, so the settings arrive as
                // fragment arguments.
                val settingsFragment = NextGuestSettingsFragment()
                val args = Bundle()
                // The emitted gameSettings must be Parcelable to travel in the argument Bundle.
                args.putParcelable("NextGuestSettingsFr:args:gameSettings", gameSettings)
                settingsFragment.arguments = args
                // Uses the same tag that the guard above looks up; a different tag would let
                // duplicates through.
                settingsFragment.show(childFragmentManager, "NextGuestSettingsFr")
            }
        }
        navViewModel.onHandleViewerJoinClick.observe(this) { joinAction ->
            when (joinAction) {
                is NextGuestJoinState.CanJoin -> {
                    val builder = RequestPermissionsFragment.Builder()
                    // The spread operator passes the permission array as individual vararg values.
                    builder.permissions(*PermissionUtils.STREAMING_PERMISSIONS)
                    builder.requestId(3)
                    builder.rationaleTitle(R.string.sns_broadcast_permissions_title)
                    builder.rationaleMessage(getString(R.string.sns_next_date_streaming_permissions_required))
                    builder.show(parentFragmentManager)
                }
                is NextGuestJoinState.InQueue -> {
                    (nextGuestNavigator as LiveNextGuestNavigator)
                        .showLeaveLineConfirmationDialog(requireContext(), parentFragmentManager)
                }
                is NextGuestJoinState.WasParticipant -> {
                    val context = requireContext()
                    val builder = ModalBuilder(context)
                    builder.title = context.getString(R.string.sns_next_date_viewer_filters_error_title)
                    builder.message = context.getString(R.string.sns_next_guest_viewer_was_participant)
                    builder.positiveBtn = context.getString(sns.common.ui.R.string.sns_btn_ok)
                    builder.cancellable = false
                    // Shown on childFragmentManager without a requestKey, so none of the result
                    // listeners in this fragment sees it.
                    builder.build().show(childFragmentManager, "NextGuestNavigator:dialog:viewerWasParticipant")
                }
                else -> {}
            }
        }
        // Queued contestants get the leave-line dialog; every other state, CanJoin included, falls
        // through to the leave-game dialog.
        navViewModel.onHandleContestantExitClick.observe(this) { exitAction ->
            when (exitAction) {
                is NextGuestJoinState.InQueue -> {
                    (nextGuestNavigator as LiveNextGuestNavigator)
                        .showLeaveLineConfirmationDialog(requireContext(), parentFragmentManager)
                }
                else -> {
                    // For example, a WasParticipant state reaches this branch and shows the
                    // leave-game dialog.
                    val context = requireContext()
                    val builder = ModalBuilder(context)
                    builder.title = context.getString(R.string.sns_next_guest_leave_game_dialog_title)
                    builder.message = context.getString(R.string.sns_next_guest_leave_game_dialog_body)
                    builder.positiveBtn = context.getString(R.string.sns_next_guest_leave_game_end_stream_btn)
                    builder.negativeBtn = context.getString(sns.common.ui.R.string.sns_cancel)
                    builder.showCancelBtn = true
                    builder.requestKey = "NextGuestNavigator:requestKey:leaveGameDialog"
                    builder.build().show(parentFragmentManager, "NextGuestNavigator:dialog:leaveGame")
                }
            }
        }
        // Both hide events end in the same dismissDialogs call on this fragment.
        navViewModel.hideLeaveGameDialogs.observe(this) {
            (nextGuestNavigator as LiveNextGuestNavigator).dismissDialogs(this)
        }
        navViewModel.hideAllDialogs.observe(this) {
            (nextGuestNavigator as LiveNextGuestNavigator).dismissDialogs(this)
        }
        // The dialog result bundle carries the clicked button under "key_modal_dialog_button"
        setFragmentResultListener("NextGuestNavigator:requestKey:endGameDialog") { _, bundle ->
            if (bundle.get("key_modal_dialog_button") == DialogInterface.BUTTON_POSITIVE) {
                // Only the positive button ends the game; negative or cancel leaves it running.
                viewModel.onNextGuestFinishClicked()
            }
        }
        setFragmentResultListener("NextGuestNavigator:requestKey:nueDialog") { _, bundle ->
            if (bundle.get("key_modal_dialog_button") == DialogInterface.BUTTON_POSITIVE) {
                // The start request is sent only on the positive button.
                viewModel.onNextGuestStartClicked()
            }
            // Runs after any button, so the Nue dialog is marked shown even when it is declined.
            viewModel.streamerNueShown()
        }
        setFragmentResultListener("NextGuestNavigator:requestKey:leaveQueueDialog") { _, bundle ->
            if (bundle.get("key_modal_dialog_button") == DialogInterface.BUTTON_NEUTRAL) {
                // This dialog confirms with the neutral button rather than the positive one, and
                // its key must match the one the leave-line dialog is built with.
                viewModel.onViewerLeaveQueue()
            }
        }
        // A positive click here leads to the same onViewerLeaveQueue call as the neutral click on
        // the leave-queue dialog.
        setFragmentResultListener("NextGuestNavigator:requestKey:leaveGameDialog") { _, bundle ->
            if (bundle.get("key_modal_dialog_button") == DialogInterface.BUTTON_POSITIVE) {
                viewModel.onViewerLeaveQueue()
            }
        }
    }
}
