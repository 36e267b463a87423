/*
 * Turns guest-broadcast events from the injected GuestNavigationViewModel into UI: a permission
 * request, modal dialogs, a snackbar, the join onboarding sheet and the guest requests sheet.
 * Every LiveData is observed in onCreate with the fragment as lifecycle owner, so handlers run
 * only while the fragment is at least started. Some dialogs are shown in the parent fragment
 * manager and others in the child manager, and hideAllDialogs has to look up each tag in the
 * manager it was shown in. A positive result from the join sheet comes back through
 * onActivityResult and is passed to the view model as a guest-button click.
 */
package io.wondrous.sns.broadcast.guest.navigation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.snackbar.Snackbar
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.PermissionUtils
import com.selvetor.di.viewmodel.ViewModel
import com.selvetor.sns.features.SnsFeature
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.broadcast.guest.nue.GuestBroadcastJoinNueFragment
import io.wondrous.sns.broadcast.guest.request.GuestRequestsFragment
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.util.SnsTheme
import io.wondrous.sns.util.permissions.RequestPermissionsFragment
import javax.inject.Inject
import sns.common.ui.R as CommonR
import sns.core.R

class GuestNavigationFragment : SnsDaggerFragment<GuestNavigationFragment>() {

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @Inject
    @ViewModel
    lateinit var viewModel: GuestNavigationViewModel

    @Inject
    lateinit var guestNavigator: GuestNavigatorImpl

    override fun createInjector(): SnsInjector<GuestNavigationFragment> =
        SnsInjector { fragment ->
            fragment.snsFragmentComponent().guestNavigationComponent().inject(fragment)
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result under the join sheet's request code is handled; cancels and other
        // request codes fall through doing nothing.
        if (requestCode == R.id.sns_join_guest_broadcast_nue_modal && resultCode == Activity.RESULT_OK) {
            // A null intent or any other action is ignored, so only the guest-broadcast click from
            // the sheet reaches the view model.
            if (data != null && "io.wondrous.sns.ui.intent.action.ACTION_GUEST_BROADCAST_CLICKED".equals(data.action)) {
                viewModel.onViewerGuestBtnClicked(null, false, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.onHandlePermissions.observe(this) {
            // Shown in the parent manager with request id 3; the rationale text is formatted with
            // the host app name taken from appSpecifics.
            RequestPermissionsFragment.Builder()
                .permissions(*PermissionUtils.STREAMING_PERMISSIONS)
                .requestId(3)
                .rationaleTitle(R.string.sns_broadcast_permissions_title)
                .rationaleMessage(getString(R.string.sns_broadcast_permissions_body, appSpecifics.appDefinition.appName))
                .show(parentFragmentManager)
        }
        // The last argument to show tags the dialog's result with a request id, and the tag string
        // must match the one dismissed in hideAllDialogs.
        viewModel.showEndGuestBroadcastDialog.observe(this) {
            val context = requireContext()
            ModalBuilder(context).apply {
                title = context.getString(R.string.sns_stop_streaming)
                message = context.getString(R.string.sns_end_guest_stream)
                positiveBtn = context.getString(R.string.sns_end_stream)
                negativeBtn = context.getString(CommonR.string.sns_cancel)
            }
                .build()
                .show(parentFragmentManager, "GuestNavigator:dialog:endGuestBroadcast", R.id.sns_request_end_guest_broadcast)
        }
        viewModel.showCancelGuestRequestDialog.observe(this) {
            val context = requireContext()
            ModalBuilder(context).apply {
                title = context.getString(R.string.sns_guest_cancel_request_title)
                message = context.getString(R.string.sns_guest_cancel_request_msg)
                positiveBtn = context.getString(R.string.sns_guest_cancel_request_positive)
                negativeBtn = context.getString(R.string.sns_guest_cancel_request_negative)
            }
                .build()
                .show(parentFragmentManager, "GuestNavigator:dialog:cancelGuestRequest", R.id.sns_request_to_cancel_guest_request)
        }
        // The event is destructured into the anchor view and a string resource id, and the text is
        // resolved from that view's resources.
        viewModel.showGuestSnackbar.observe(this) { (view, stringRes) ->
            Snackbar.make(view, view.resources.getText(stringRes), Snackbar.LENGTH_LONG)
                .run {
                    val resId = SnsTheme.resolveAttribute(view.context, R.attr.snsGuestBroadcastSnackbarBackgroundColor).resourceId
                    // Here this.view is the snackbar's own view, not the anchor view from the
                    // event, so only the snackbar's background changes.
                    this.view.setBackgroundColor(ContextCompat.getColor(view.context, resId))
                    show()
                }
        }
        viewModel.showJoinBroadcastNue.observe(this) { broadcaster ->
            val joinNueFragment = GuestBroadcastJoinNueFragment()
            // The capacity of 2 matches the two entries put below.
            val fragmentArgs = Bundle(2).apply {
                putString("KEY_FIRST_NAME", broadcaster.firstName)
                putSerializable("KEY_GENDER", broadcaster.gender)
            }
            joinNueFragment.arguments = fragmentArgs
            // This request code is the one onActivityResult above checks.
            joinNueFragment.setTargetFragment(joinNueFragment.targetFragment, R.id.sns_join_guest_broadcast_nue_modal)
            // Shown in the child manager under this tag, which hideAllDialogs uses to find it
            // again.
            joinNueFragment.show(childFragmentManager, "GuestBroadcastJoinNueFragment")
        }
        viewModel.showGuestFeatureDisabledDialog.observe(this) { feature ->
            val context = requireContext()
            val fragmentManager = childFragmentManager
            // For example, NEXT_DATE selects the next-date message, while any feature other than
            // NEXT_GUEST or NEXT_DATE gets the generic unavailable text.
            val resId = when (feature) {
                SnsFeature.NEXT_GUEST -> R.string.sns_next_guest_disabled_dialog_message
                SnsFeature.NEXT_DATE -> R.string.sns_next_date_guest_disabled_dialog_message
                else -> R.string.sns_feature_unavailable
            }
            ModalBuilder(context).apply {
                    // This modal has no title and only an OK button, and unlike most modals here
                    // it is shown without a request id.
                    message = context.getString(resId)
                    positiveBtn = context.getString(CommonR.string.sns_btn_ok)
            }
                    .build()
                    .show(fragmentManager, "GuestNavigator:dialog:featureDisabled")
        }
        viewModel.showRemoveActiveGuestDialog.observe(this) {
            val context = requireContext()
            val fragmentManager = parentFragmentManager
            // The navigator builds this dialog; it goes to the parent manager here, and
            // hideAllDialogs clears the removeActiveGuest tag from both managers.
            guestNavigator.showRemoveActiveGuestDialog(context, fragmentManager, it)
        }
        viewModel.showEndStreamOrRemoveAllGuestsDialog.observe(this) {
            val context = requireContext()
            val fragmentManager = parentFragmentManager
            ModalBuilder(context).apply {
                    // The dialog theme comes from a theme attribute; it offers remove-all as
                    // positive, end-stream as neutral, plus a cancel button.
                    themeStyle = SnsTheme.resolveAttribute(context, R.attr.snsModalDialogGuestTheme).resourceId
                    title = context.getString(R.string.sns_remove_active_guests_dialog_title)
                    message = context.getString(R.string.sns_end_stream_or_remove_all_guests_dialog_body)
                    positiveBtn = context.getString(R.string.sns_guest_requests_remove_all)
                    neutralBtn = context.getString(R.string.sns_end_stream)
                    showCancelBtn = true
            }
                    .build()
                    .show(fragmentManager, "GuestNavigator:dialog:endStreamOrRemoveAllGuests", R.id.sns_request_end_stream_or_remove_all_guests)
        }

        viewModel.showEndGuestConnectionDialog.observe(this) {
            val context = requireContext()
            val fragmentManager = parentFragmentManager
            // Each feature picks its own message and request id, so whoever reads the result can
            // tell which feature asked to end the guest connection.
            when (it) {
                GuestNavigationViewModel.NextFeature.POLLS -> {
                    guestNavigator.showEndGuestConnectionDialog(
                        context,
                        fragmentManager,
                        R.string.sns_polls_guest_disabled_dialog_message,
                        R.id.sns_request_end_guest_dialog_polls
                    )
                }
                GuestNavigationViewModel.NextFeature.NEXT_GUEST -> {
                    guestNavigator.showEndGuestConnectionDialog(
                        context,
                        fragmentManager,
                        R.string.sns_next_guest_end_guest_dialog_body,
                        R.id.sns_request_end_guest_dialog_next_guest
                    )
                }
                GuestNavigationViewModel.NextFeature.NEXT_DATE -> {
                    guestNavigator.showEndGuestConnectionDialog(
                        context,
                        fragmentManager,
                        R.string.sns_next_date_end_guest_dialog_body,
                        R.id.sns_request_end_guest_dialog_next_date
                    )
                }
            }
        }
        viewModel.showGuestRequestsFragment.observe(this) {
            val fragmentManager = parentFragmentManager
            // Avoids stacking a second requests sheet when the event fires while one is still in
            // the parent manager.
            if (fragmentManager.findFragmentByTag("GuestRequestsFragment") == null) {
                val guestRequestsFragment = GuestRequestsFragment()
                guestRequestsFragment.show(fragmentManager, "GuestRequestsFragment")
            }
        }
        viewModel.onGuestError.observe(this) {
            // The navigator gets the fragment itself rather than a context and manager.
            guestNavigator.showGuestError(this, it)
        }
        viewModel.hideAllDialogs.observe(this) {
            // Dismisses every guest dialog from the fragment manager it may have been shown in
            FragmentUtils.dismissDialog(childFragmentManager, "GuestNavigator:dialog:removeAllActiveGuests")
            // The type check covers a null lookup when the sheet is not showing.
            val joinNueFragment = childFragmentManager.findFragmentByTag("GuestBroadcastJoinNueFragment")
            if (joinNueFragment is GuestBroadcastJoinNueFragment) {
                joinNueFragment.dismiss()
            }
            val guestRequestsFragment = parentFragmentManager.findFragmentByTag("GuestRequestsFragment")
            if (guestRequestsFragment is DialogFragment) {
                // Unlike the plain dismiss above, this variant does not throw when it runs after
                // the fragment manager has saved state.
                guestRequestsFragment.dismissAllowingStateLoss()
            }
            FragmentUtils.dismissDialog(parentFragmentManager, "GuestNavigator:dialog:removeActiveGuest")
            // The same tag is tried in the child manager as well, since a dialog with this tag may
            // be found in either one.
            FragmentUtils.dismissDialog(childFragmentManager, "GuestNavigator:dialog:removeActiveGuest")
            FragmentUtils.dismissDialog(parentFragmentManager, "GuestNavigator:dialog:cancelGuestRequest")
            FragmentUtils.dismissDialog(parentFragmentManager, "GuestNavigator:dialog:endGuestBroadcast")
            FragmentUtils.dismissDialog(parentFragmentManager, "GuestNavigator:dialog:endStreamOrRemoveAllGuests")
            FragmentUtils.dismissDialog(childFragmentManager, "GuestNavigator:dialog:featureDisabled")
            // The limitReached and joinOwnBroadcast tags are not created in this fragment's own
            // handlers; they are only cleared here, from the child manager.
            FragmentUtils.dismissDialog(childFragmentManager, "GuestNavigator:dialog:limitReached")
            FragmentUtils.dismissDialog(childFragmentManager, "GuestNavigator:dialog:joinOwnBroadcast")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = GuestNavigationFragment()
    }
}
