/*
 * A Runnable that picks one small action by classId and runs it on the held view, usually after
 * being posted. Case 0 is a delayed recheck that destroys the surface only once the view has
 * detached. Case 1 requests focus and then posts case 2, so the keyboard is asked for on a later
 * pass of the message queue. Any classId outside 0 to 7 hides the view.
 */
package com.meetme.broadcast

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.smaato.sdk.core.openmeasurement.OMImageViewabilityTracker
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker

class BroadcastUtilsLambda0(@JvmField val view: View, @JvmField val classId: Int) : Runnable {

    override fun run() {
        when (classId) {
            0 -> if (!ViewCompat.isAttachedToWindow(view)) {
                BroadcastUtils.destroySurfaceView(view)
            }
            1 -> {
                view.requestFocus()
                view.post(BroadcastUtilsLambda0(view, 2))
            }
            // The non-null assertion throws if no InputMethodManager can be obtained for the
            // view's context; case 7 reaches the same service through a plain cast instead.
            2 -> ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            3 -> view.isEnabled = true
            4 -> BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
            5 -> OMImageViewabilityTracker.`$r8$lambda$gj_anpCPEIeMiW_63YP0dXr28BU`(view)
            6 -> OMVideoViewabilityTracker.`$r8$lambda$XUVgYDP5dTSKqJbwv6vO43uTwzE`(view)
            7 -> (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            else -> view.visibility = View.GONE
        }
    }
}
