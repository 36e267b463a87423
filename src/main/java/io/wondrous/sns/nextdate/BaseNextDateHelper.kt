/*
 * Binds an activity to a NextDateViewModel for the next date game. The init block observes the
 * view model's LiveData with the activity as lifecycle owner: it copies config and blind date
 * flags into activeGameFeatures, forwards queue counts and mode changes to the listener, and shows
 * a toast or a success dialog. Subclasses supply fetchNextDateStatus and extend starting and
 * ending the game, and the isNextDateActivated setter tells the listener of each change. The
 * activity has to forward onActivityResult for confirmed reports to be sent.
 */
package io.wondrous.sns.nextdate

import android.app.Activity
import android.content.Intent
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.meetme.util.android.FragmentUtils
import io.wondrous.sns.androidx.core.longToast
import sns.core.R

abstract class BaseNextDateHelper(
    val activity: AppCompatActivity,
    val nextDateListener: NextDateListener,
    open val viewModel: NextDateViewModel
) {

    /**
     * Subclasses that override this must call super, or the field is not stored and the listener
     * is not told; the listener hears every assignment, even a repeat of the same value.
     */
    open var isNextDateActivated = false
        @CallSuper set(value) {
            field = value
            nextDateListener.onNextDateGameActivated(value)
        }

    var heartBreakAnimationStatus = 0

    /**
     * The observers below change this instance in place, so anyone holding it sees the latest
     * flags.
     */
    val activeGameFeatures = NextDateActiveGameFeatures()

    /**
     * When false, accepted dates are still taken from the event, but no success dialog is shown.
     */
    var isShowSuccessDateAnimationEnabled = true

    init {
        viewModel.nextDateConfig.observe(activity) {
            activeGameFeatures.isUnlimitedPlayEnabled = it.isUnlimitedPlayEnabled
            activeGameFeatures.isUnlimitedPlayForNextedEnabled = it.isUnlimitedPlayForNextedEnabled
        }
        viewModel.blindDateActivated.observe(activity) {
            activeGameFeatures.isBlindDateActive = it
            nextDateListener.onNextDateGameModeChanged()
        }
        viewModel.queueCount.observe(activity) {
            nextDateListener.onQueueUpdated(it)
        }
        viewModel.reportSuccess.observe(activity) {
            activity.longToast(sns.common.ui.R.string.sns_report_thanks)
        }
        viewModel.acceptDateSuccess.observe(activity) { event ->
            event.getContentIfNotHandled()?.let {
                if (isShowSuccessDateAnimationEnabled) {
                    SuccessDateDialog().apply {
                        arguments = bundleOf(
                            "first_url" to it.users.broadcasterPhoto,
                            "second_url" to it.users.participantPhoto,
                            "user_is_date_matcher" to it.isDateParticipant
                        )
                        setTargetFragment(targetFragment, R.id.sns_request_success_date_animation_finished)
                    }.show(activity.supportFragmentManager, "SuccessDateDialog")
                }
            }
        }
    }

    abstract fun fetchNextDateStatus()

    open fun startNextDateGame() {
        isNextDateActivated = true
    }

    /**
     * Clears the active flag, tells the view model to end the game, and dismisses the dialogs
     * tagged for reporting and for leave-stream confirmation.
     */
    @CallSuper
    open fun endNextDateGame() {
        isNextDateActivated = false
        viewModel.endNextDateGame()

        activity.let {
            FragmentUtils.dismissDialog(it.supportFragmentManager, FRAGMENT_TAG_REPORT)
            FragmentUtils.dismissDialog(it.supportFragmentManager, FRAGMENT_TAG_LEAVE_STREAM_CONFIRMATION)
        }
    }

    @Suppress("DEPRECATION", "UNUSED_PARAMETER")
    @CallSuper
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            R.id.sns_request_next_date_report_contestant_dialog -> {
                // A report is sent only when confirmed and currentReportInfo is set: the
                // contestant's profile is fetched by network user id and its details go to
                // reportUser. A profile lookup error reaches both onReportError and
                // onReportFailed.
                if (resultCode == Activity.RESULT_OK) {
                    with(viewModel) {
                        // report the contestant whose report dialog was confirmed
                        currentReportInfo?.let { reportInfo ->
                            disposables += profileRepository
                                .getMiniProfileFromNetworkUserId(reportInfo.networkUserId, null)
                                .map { it.userDetails }
                                .doOnError { onReportError(it) }
                                .flatMapCompletable { reportUser(reportInfo, it) }
                                .compose(rxTransformer.completableSchedulers())
                                .subscribe({ _reportSuccess.setValue(null) }, { onReportFailed(it) })
                        }
                    }
                }
            }
        }
    }

    /** A report that failed: the user is told to try again. */
    open fun onReportFailed(error: Throwable) {
        activity.longToast(sns.common.ui.R.string.sns_errors_generic_default_try_again)
    }

    open fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        private const val FRAGMENT_TAG_REPORT = "next_date_report"
        private const val FRAGMENT_TAG_LEAVE_STREAM_CONFIRMATION = "leave_stream_confirmation"
    }
}
