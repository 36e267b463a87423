/*
 * Redirects fragment results: a fragment in the watched manager that has a nonzero request code
 * gets targetFragment as its target, and that link is dropped again before its state is saved. One
 * instance acts as both a fragment lifecycle callback and a lifecycle observer, and it removes
 * itself when the observed owner is destroyed.
 */
package io.wondrous.sns.util.fragments

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Sets [targetFragment] as the target fragment of fragments managed by its parent fragment manager
 * that were started with a request code, and clears it again before their state is saved.
 */
@Deprecated("Should be used only to workaround needs to extend depreciated setTargetFragment")
class FragmentResultInterceptor(val targetFragment: Fragment) : FragmentManager.FragmentLifecycleCallbacks(), DefaultLifecycleObserver {

    /**
     * Unregisters from targetFragment's parent manager, so the callbacks must have been registered
     * on that same manager to be removed here.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        targetFragment.parentFragmentManager.unregisterFragmentLifecycleCallbacks(this)
    }

    override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
        // Applied at pre-attach and again at resume, so a target set after attach is still
        // replaced.
        setUpTargetFragmentProperties(f)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        // The target is set again on each resume.
        super.onFragmentResumed(fm, f)
        setUpTargetFragmentProperties(f)
    }

    override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
        // Only links that point at targetFragment are cleared, and the request code is kept, so it
        // is saved with the state; other targets stay as they are.
        if (f.targetFragment == targetFragment) {
            @Suppress("DEPRECATION")
            f.setTargetFragment(null, f.targetRequestCode)
        }
    }

    fun setUpTargetFragmentProperties(fragment: Fragment) {
        // A request code of 0 means the fragment was not started for a result, so it is left
        // alone.
        if (fragment.targetRequestCode == 0) {
            return
        }

        val originalTargetFragment = fragment.targetFragment
        val newTargetFragment = targetFragment

        if (originalTargetFragment != null && fragment.targetFragment != newTargetFragment) {
            "FragmentResultInterceptor".take(23)
        }

        @Suppress("DEPRECATION")
        fragment.setTargetFragment(newTargetFragment, fragment.targetRequestCode)
    }

    companion object
}
