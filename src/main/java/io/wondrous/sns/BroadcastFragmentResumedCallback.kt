package io.wondrous.sns

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Notifies the activity helper's handler once the broadcast fragment has resumed.
 */
internal class BroadcastFragmentResumedCallback(
    private val helper: LiveBroadcastActivityHelper
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (f is BroadcastFragment) {
            // Unregistering on the first BroadcastFragment resume means the delayed message is
            // sent only once per registration.
            fm.unregisterFragmentLifecycleCallbacks(this)
            helper.mHandler.sendEmptyMessageDelayed(10, 10L)
        }
    }
}
