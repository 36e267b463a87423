/*
 * Deprecated fragment base that tracks whether it is between onResume and onPause, and gives typed
 * access to a SplashActivity host.
 */
package com.rensavik.android.commons.base

import androidx.fragment.app.Fragment

import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.commons.extensions.isStaging
import com.rensavik.commons.extensions.debug

@Deprecated("")
abstract class BFragment : Fragment() {

    var isFragmentShowing = false
    var setOnBackPressed = true

    override fun onResume() {
        super.onResume()
        isFragmentShowing = true
        debug("onResume", isStaging())
    }

    final override fun onPause() {
        isFragmentShowing = false
        super.onPause()
    }

    fun getSplashActivity() : SplashActivity? {
        // The safe cast returns null when the fragment is hosted by any other activity.
        return (activity as? SplashActivity)
    }
}
