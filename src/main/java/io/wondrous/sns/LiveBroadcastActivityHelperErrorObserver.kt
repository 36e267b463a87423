package io.wondrous.sns

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.meetme.util.android.Toaster

import sns.core.R

/**
 * Shows an error toast for next guest failures; [classId] selects whether [target] is the helper or the activity.
 */
class LiveBroadcastActivityHelperErrorObserver(
    val target: Any,
    val classId: Int,
) : Observer<Any?> {

    /**
     * target must match classId. For 0 it must be a LiveBroadcastActivityHelper, otherwise an
     * AppCompatActivity, or the cast throws. The emitted value itself is never read.
     */
    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> {
                val helper = target as LiveBroadcastActivityHelper
                Toaster.toast(helper.mActivity, R.string.sns_next_guest_start_error)
            }
            else -> {
                val activity = target as AppCompatActivity
                Toaster.toast(activity, R.string.sns_next_guest_general_error)
            }
        }
    }
}
