/*
 * A gift menu shown during a video call that puts a leave-call confirmation in front of the
 * recharge action. onCreate copies the recharge flag from the fragment arguments into the view
 * model. openRechargeFragment shows a confirmation dialog under a request code. onActivityResult
 * opens the real recharge screen through the base implementation only when that request code comes
 * back with RESULT_OK. Opening the menu is tracked on every resume.
 */
package io.wondrous.sns.economy

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.meetme.util.android.SimpleDialogFragment

import io.wondrous.sns.tracking.TrackingEvent

import sns.core.R

class VideoCallGiftMenuDialogFragment : AbsGiftMenuDialogFragment<VideoCallGiftsMenuViewModel>() {

    override val rechargeMenuSource get() = RechargeMenuSource.VIDEO_CALL

    override val viewModelClass get() = VideoCallGiftsMenuViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // check if recharge button will be visible
        val isRechargeEnabled = requireArguments().getBoolean(KEY_RECHARGE_ENABLED)
        // requireArguments throws if the fragment has no arguments, and getBoolean returns false
        // when the key is absent, so recharge stays off unless the caller set it.
        viewModel.mRechargeEnabled = isRechargeEnabled
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, not just the first display, so returning to this fragment counts
        // again.
        tracker.track(TrackingEvent.GIFT_MENU_OPENED_FROM_VIDEO_CALL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == R.id.sns_confirm_leave_video_call_for_purchase_flow) {
            if (resultCode == Activity.RESULT_OK) {
                // the user confirmed leaving the call, so open the actual recharge screen
                super.openRechargeFragment()
            }
        }
    }

    /**
     * Overridden so that a recharge request first asks the user to leave the call. The base
     * recharge screen is opened only later, from onActivityResult, after the user confirms.
     */
    override fun openRechargeFragment() {
        showLeaveCallConfirm(
            sns.common.ui.R.string.sns_btn_ok,
            sns.common.ui.R.string.sns_cancel,
            R.id.sns_confirm_leave_video_call_for_purchase_flow
        )
    }

    /**
     * The third argument is passed to showNowIfMissing as the request code that onActivityResult
     * compares against.
     */
    private fun showLeaveCallConfirm(positiveString: Int, negativeString: Int, requestCodeString: Int) {
        SimpleDialogFragment.Builder().apply {
            setTitle(R.string.sns_video_call_leave_call_title)
            setMessage(R.string.sns_video_call_leave_call_message)
            // Button labels and theme are set on mConfig directly, not through builder methods.
            mConfig.positiveStringId = positiveString
            mConfig.negativeStringId = negativeString
            mConfig.themeResId = sns.common.ui.R.style.SnsSimpleFragmentDialogStyle
        }.showNowIfMissing(childFragmentManager, TAG_CONFIRM_LEAVE_CALL_DIALOG, requestCodeString)
    }

    companion object {
        private const val KEY_RECHARGE_ENABLED = "recharge_enabled"
        private const val TAG_CONFIRM_LEAVE_CALL_DIALOG = "TAG_CONFIRM_LEAVE_CALL_DIALOG"
    }
}
