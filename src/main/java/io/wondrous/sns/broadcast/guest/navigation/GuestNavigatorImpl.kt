/*
 * Shows confirmation and error UI for guest streaming by building ModalBuilder dialogs from string
 * resources and showing them on a given FragmentManager. Each method stands alone and keeps no
 * state; the only shared pieces are the dialog tags in the companion. Errors are split by
 * exception type into two fixed dialogs, and any other error gets a generic long toast.
 */
package io.wondrous.sns.broadcast.guest.navigation

import android.content.Context
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.data.exception.LimitExceededException
import io.wondrous.sns.data.exception.OperationForbiddenException
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.util.SnsTheme
import sns.core.R

class GuestNavigatorImpl : GuestNavigator {
    /**
     * The message comes from the caller's kindOfUserRes, and the dialog is shown with no tag,
     * alongside badgeContainerId.
     */
    fun showEndGuestConnectionDialog(context: Context, fragmentManager: FragmentManager, @StringRes kindOfUserRes: Int, @IdRes badgeContainerId: Int) {
        ModalBuilder(context).apply {
            title = context.getString(R.string.sns_end_guest_dialog_title)
            message = context.getString(kindOfUserRes)
            positiveBtn = context.getString(R.string.sns_end_guest_dialog_positive_text)
            negativeBtn = context.getString(sns.common.ui.R.string.sns_cancel)
        }.build()
            .show(fragmentManager, null, badgeContainerId)
    }

    fun showGuestError(parentFragment: Fragment, guestError: Throwable) {
        // requireContext throws if parentFragment is not attached, so call this only while the
        // fragment is attached.
        val context = parentFragment.requireContext()
        // Both error dialogs go on the parent's child fragment manager and carry only an OK
        // button, so the user can only dismiss them.
        if (guestError is LimitExceededException) { // Max Guests Reached
            val fragmentManager = parentFragment.childFragmentManager
            ModalBuilder(context).apply {
                title = context.getString(R.string.sns_max_guests_reached_title)
                message = context.getString(R.string.sns_max_guests_reached_msg)
                positiveBtn = context.getString(sns.common.ui.R.string.sns_btn_ok)
            }.build()
                .show(fragmentManager, DIALOG_LIMIT_REACHED)

        } else if (guestError is OperationForbiddenException) { // Attempt to join own broadcast
            val fragmentManager = parentFragment.childFragmentManager
            ModalBuilder(context).apply {
                title = context.getString(R.string.sns_guest_join_own_broadcast_title)
                message = context.getString(R.string.sns_guest_join_own_broadcast_msg)
                positiveBtn = context.getString(sns.common.ui.R.string.sns_btn_ok)
            }.build()
                .show(fragmentManager, DIALOG_JOIN_OWN_BROADCAST)

        } else context.longToast(sns.common.ui.R.string.sns_errors_generic_default_try_again)
    }

    fun showRemoveActiveGuestDialog(context: Context, supportFragmentManager: FragmentManager, guestBroadcasterUsername: String?) {
        val title: String
        val msg: String
        // Null, empty or whitespace-only names get the no-name strings; otherwise the name is
        // formatted into both the title and the message.
        if (guestBroadcasterUsername.isNullOrBlank()) {
            title = context.getString(R.string.sns_guest_kick_confirmation_title_no_name)
            msg = context.getString(R.string.sns_guest_kick_confirmation_msg_no_name)
        } else {
            title = context.getString(R.string.sns_guest_kick_confirmation_title, guestBroadcasterUsername)
            msg = context.getString(R.string.sns_guest_kick_confirmation_msg, guestBroadcasterUsername)
        }
        ModalBuilder(context).apply {
            // this.title is needed because the local val title shadows the builder's property
            // inside apply.
            this.title = title
            message = msg
            positiveBtn = context.getString(R.string.sns_guest_kick_confirmation_positive)
            negativeBtn = context.getString(sns.common.ui.R.string.sns_cancel)
            // The attribute is resolved against the context's theme, and its resourceId becomes
            // the dialog's theme style.
            themeStyle = SnsTheme.resolveAttribute(context, R.attr.snsModalDialogUrgentTheme).resourceId
        }.build()
            .show(supportFragmentManager, DIALOG_REMOVE_ACTIVE_GUEST, R.id.sns_request_kick_my_guest)
    }

    companion object {
        /**
         * Each tagged dialog gets its own tag in the fragment manager it is shown on.
         */
        private const val DIALOG_REMOVE_ACTIVE_GUEST = "GuestNavigator:dialog:removeActiveGuest"
        private const val DIALOG_LIMIT_REACHED = "GuestNavigator:dialog:limitReached"
        private const val DIALOG_JOIN_OWN_BROADCAST = "GuestNavigator:dialog:joinOwnBroadcast"
    }
}
