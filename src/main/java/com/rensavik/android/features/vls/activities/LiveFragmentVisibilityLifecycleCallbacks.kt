package com.rensavik.android.features.vls.activities

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.wondrous.sns.feed2.LiveFeedTabsFragment

/**
 * Marks the live feed tabs fragment as visible to the user once it is resumed,
 * or once its view gets attached if it is not visible yet.
 */
internal class LiveFragmentVisibilityLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        if (f is LiveFeedTabsFragment) {
            // Removed on the first resume of the feed fragment, so the hint is set at most once.
            // Later resumes are ignored.
            fm.unregisterFragmentLifecycleCallbacks(this)
            if (f.isVisible) {
                f.setUserVisibleHint(true)
            } else {
                // If the fragment has no view yet, no listener is added and the hint is never set.
                f.view?.addOnAttachStateChangeListener(FragmentViewVisibilityListener(f))
            }
        }
    }
}
