/*
 * Routes a dialog's fragment result to one of nine handlers, chosen by the fixed classId. The
 * handlers read button, date and extras values from the result Bundle. They then emit into
 * subjects on the fragment's view model, open a confirmation dialog, start a repository request,
 * or set a fragment result of their own. Every handler reaches shared state through the fragment:
 * its mViewModel, args and helpers. The block and kick handlers also dismiss the fragment.
 */
package io.wondrous.sns.miniprofile

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResult
import com.meetme.util.OptionalBoolean
import com.meetme.util.android.Bundles
import com.meetme.utils.rxjava.CompletableSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.userids.UserIds
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.profileresult.UserProfileActionSource
import io.wondrous.sns.profileresult.UserProfileResult
import java.util.Date
import sns.core.R
import sns.media.picker.MediaPickerUri
import sns.option.toOption

/**
 * Handles the fragment results of the mini profile's dialogs; [classId] selects which result is handled.
 */
class MiniProfileDialogFragmentResultListener(
    val fragment: MiniProfileDialogFragment,
    val classId: Int
) : FragmentResultListener {

    /**
     * requestKey is ignored, so only classId picks the branch. Each listener must be registered
     * for the dialog whose bundle keys its branch reads.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (classId) {
            0 -> {
                // getInt returns 0 for a missing key, so an absent button value never matches -1
                // and nothing is emitted.
                if (result.getInt("key_modal_dialog_button") == -1) {
                    fragment.mViewModel.showSocialMedia.onNext(Unit)
                }
            }
            1 -> {
                // Only the first picked uri is sent. A missing or empty list leaves uri null, and
                // the exception is tracked instead of a photo being emitted.
                val uris = BundleCompat.getParcelableArrayList(result, "MEDIA_PICKER_RESULT_URIS", MediaPickerUri::class.java)
                val viewModel = fragment.mViewModel
                val uri = uris?.firstOrNull()?.uri
                val message = fragment.getString(R.string.sns_photo_sent)
                if (uri != null) {
                    viewModel.photoSelectedSubject.onNext(Pair(uri, message))
                } else {
                    viewModel.tracker.trackException(RuntimeException("Did not receive valid URI for sending photo message"))
                }
            }
            2 -> {
                // A missing date gives null, which toOption turns into an empty option.
                // blockActionSubject still emits for every result.
                val date = result.getSerializable("result_key_date") as Date?
                fragment.mViewModel.blockActionSubject.onNext(date.toOption())
            }
            3 -> {
                // This branch and the next differ only in whether a Kick or an AdminKick action,
                // with its possibly null date, goes to the confirmation dialog.
                val date = result.getSerializable("result_key_date") as Date?
                fragment.showUserConfirmationDialog(MiniProfileDialogFragment.UserConfirmationAction.Kick(date))
            }
            4 -> {
                val date = result.getSerializable("result_key_date") as Date?
                fragment.showUserConfirmationDialog(MiniProfileDialogFragment.UserConfirmationAction.AdminKick(date))
            }
            5 -> {
                val button = result.getInt("key_modal_dialog_button")
                // This is the live data's current value and is null if no profile has been posted
                // yet.
                val profile = fragment.mViewModel.miniProfileLiveData.value
                val userDetails = BaseMiniProfileDialogFragment.getUserDetails(profile)
                // If the button is not -1 or the profile is null, nothing is blocked, but the
                // fragment is still dismissed at the end of this branch.
                if (button == -1 && profile != null) {
                    if (userDetails == null) {
                        fragment.dismissAllowingStateLoss()
                        // Returns after dismissing so the trailing dismissAllowingStateLoss is not
                        // called a second time.
                        return
                    }
                    // The optional expiry sits in a nested extras bundle. Without it,
                    // blockUntil?.time passes null, and the block has no end time given.
                    val blockUntil = result.getBundle("key_modal_dialog_extras")
                        ?.getSerializable("key:blockUntilDate") as Date?
                    try {
                        val appSpecifics = fragment.mAppSpecifics
                        val activity = fragment.requireActivity()
                        // When this call returns normally, none of the catch steps run: there is
                        // no toast, no report and no BLOCK result.
                        appSpecifics.blockUser(activity, userDetails, blockUntil?.time)
                    } catch (e: UnsupportedOperationException) {
                        // The app does not block users itself, so block through the relations repository
                        val viewModel = fragment.mViewModel
                        val network = userDetails.socialNetwork.name
                        val tmgUserId = UserIds.getTmgUserId(userDetails.networkUserId, network)
                        // This is fire-and-forget on the io scheduler. The subscription is not
                        // added to the view model's disposables, so it is not tied to the view
                        // model's lifetime.
                        viewModel.relationsRepository.blockUsers(listOf(tmgUserId), blockUntil?.time)
                            .subscribeOn(Schedulers.io())
                            .subscribe(CompletableSubscriber())
                        val message = fragment.getString(
                            sns.common.ui.R.string.sns_block_dialog_message,
                            Profiles.formatFirstName(userDetails.firstName)
                        )
                        fragment.longToast(message)
                        // The profile is reported only while args say the user is broadcasting.
                        if (fragment.args.isBroadcasting) {
                            fragment.report(userDetails, false)
                        }
                        // The result carries the profile, the viewed userId and the
                        // viewing-broadcaster flag. These are sent with the MINI_PROFILE source
                        // under the BLOCK action key.
                        val profileResult = UserProfileResult(
                            profile,
                            fragment.args.userId,
                            OptionalBoolean.from(fragment.args.isViewingBroadcaster),
                            null
                        )
                        val builder = Bundles.Builder()
                        val source = UserProfileActionSource.MINI_PROFILE
                        val bundle = builder.bundle
                        bundle.putSerializable("com.meetme.intent.extra.source", source)
                        bundle.putParcelable("com.meetme.intent.extra.profileIntentResult", profileResult)
                        fragment.setFragmentResult("com.meetme.intent.action.BLOCK", builder.build())
                    }
                }
                fragment.dismissAllowingStateLoss()
            }
            6 -> {
                val button = result.getInt("key_modal_dialog_button")
                val userDetails = BaseMiniProfileDialogFragment.getUserDetails(fragment.mViewModel.miniProfileLiveData.value)
                // Unlike branch 5, any button other than -1 does nothing here and leaves the
                // fragment open.
                if (button == -1) {
                    if (userDetails == null) {
                        fragment.dismissAllowingStateLoss()
                    } else {
                        val broadcast = fragment.mViewModel.broadcast
                        val broadcaster = broadcast?.userDetails
                        val kickUntil = result.getBundle("key_modal_dialog_extras")
                            ?.getSerializable("key:blockUntilDate") as Date?
                        if (broadcast != null && broadcaster != null) {
                            val viewModel = fragment.mViewModel
                            // The kick names the target, the broadcaster and the broadcast by
                            // object id. The stub subscriber ignores the outcome, so tracking and
                            // the toast happen even if the request fails.
                            viewModel.bouncerRepository.kickUser(
                                userDetails.user.objectId,
                                broadcaster.user.objectId,
                                broadcast.objectId,
                                kickUntil?.time
                            )
                                .compose(viewModel.transformer.composeSingleSchedulers())
                                .subscribe(SingleSubscriber.stub())
                            fragment.broadcastTracker.onBouncerKickedUser(userDetails)
                            val message = fragment.getString(
                                R.string.sns_broadcast_kicked_confirmation,
                                Profiles.formatFirstName(userDetails.firstName)
                            )
                            fragment.longToast(message)
                        }
                        fragment.dismissAllowingStateLoss()
                    }
                }
            }
            7 -> {
                if (result.getInt("key_modal_dialog_button") == -1) {
                    // The literal "admin" is passed as the argument.
                    fragment.mViewModel.removeUserFromStream("admin")
                }
            }
            else -> {
                // Any classId outside 0 to 7 lands here as a delete-user request. The subscription
                // joins the view model's disposables, and both callbacks run on the main thread.
                if (result.getInt("key_modal_dialog_button") == -1) {
                    val viewModel = fragment.mViewModel
                    val userId = fragment.args.userId
                    viewModel.disposables.add(
                        viewModel.profileRepository.deleteUser(userId!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { viewModel.onUserDeleted() },
                                { error -> viewModel.onUserDeleteFailed(error) }
                            )
                    )
                }
            }
        }
    }
}
