/*
 * Shows and dismisses the next-guest dialogs, locating each one by its fragment tag.
 * dismissDialogs searches two different managers. Four tags are looked up in the parent fragment
 * manager and two in the child manager, so a dialog shown under a manager other than the one
 * checked for its tag stays open. The leave-line confirmation is shown under
 * TAG_DIALOG_LEAVE_LINE, one of the parent-manager tags that dismissDialogs closes.
 */
package io.wondrous.sns.nextguest.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.meetme.util.android.FragmentUtils
import io.wondrous.sns.fragment.ModalBuilder
import javax.inject.Inject
import sns.core.R

class LiveNextGuestNavigator @Inject constructor() : NextGuestNavigator {

    companion object {
        internal const val TAG_DIALOG_BROADCASTER_NUE = "NextGuestNavigator:dialog:broadcasterNue"
        internal const val TAG_DIALOG_END_GAME_CONFIRMATION = "NextGuestNavigator:dialog:endFame"
        internal const val TAG_DIALOG_LEAVE_LINE = "NextGuestNavigator:dialog:leaveQueue"
        internal const val TAG_DIALOG_LEAVE_GAME = "NextGuestNavigator:dialog:leaveGame"
        internal const val TAG_DIALOG_VIEWER_PARTICIPANT = "NextGuestNavigator:dialog:viewerWasParticipant"
        internal const val TAG_DIALOG_NEXT_GUEST_SETTINGS = "NextGuestSettingsFr"

        /**
         * Request key assigned to the leave-line dialog. Code that listens for that dialog must
         * use this same string.
         */
        internal const val REQUEST_KEY_LEAVE_LINE_CONFIRMATION = "NextGuestNavigator:requestKey:leaveQueueDialog"
    }

    /**
     * The first four tags are searched only in the parent manager, and the last two only in the
     * child manager.
     */
    fun dismissDialogs(fragment: Fragment) {
        FragmentUtils.dismissDialog(fragment.parentFragmentManager, TAG_DIALOG_BROADCASTER_NUE)
        FragmentUtils.dismissDialog(fragment.parentFragmentManager, TAG_DIALOG_END_GAME_CONFIRMATION)
        FragmentUtils.dismissDialog(fragment.parentFragmentManager, TAG_DIALOG_LEAVE_LINE)
        FragmentUtils.dismissDialog(fragment.parentFragmentManager, TAG_DIALOG_LEAVE_GAME)

        FragmentUtils.dismissDialog(fragment.childFragmentManager, TAG_DIALOG_VIEWER_PARTICIPANT)
        FragmentUtils.dismissDialog(fragment.childFragmentManager, TAG_DIALOG_NEXT_GUEST_SETTINGS)
    }

    /**
     * Positive is "keep waiting" and neutral is "leave line". Handlers must treat the neutral
     * button, not the positive one, as the leave action.
     */
    fun showLeaveLineConfirmationDialog(context: Context, manager: FragmentManager) {
        ModalBuilder(context).apply {
            title = context.getString(R.string.sns_next_date_end_dialog_title)
            message = context.getString(R.string.sns_next_date_viewer_leave_queue_dialog_body)
            positiveBtn = context.getString(R.string.sns_next_date_keep_waiting_btn)
            neutralBtn = context.getString(R.string.sns_next_date_leave_line_btn)
            showCancelBtn = true
            requestKey = REQUEST_KEY_LEAVE_LINE_CONFIRMATION
        }
            .build()
            .show(manager, TAG_DIALOG_LEAVE_LINE)
    }
}
