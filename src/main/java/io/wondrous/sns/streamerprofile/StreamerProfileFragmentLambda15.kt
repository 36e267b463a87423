/*
 * Passes each touch on a view to a GestureDetector, and the detector's return value decides
 * whether the touch counts as consumed.
 */
package io.wondrous.sns.streamerprofile

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class StreamerProfileFragmentLambda15(
    val gestureDetector: GestureDetector,
) : View.OnTouchListener {
    public override fun onTouch(view: View, event: MotionEvent): Boolean =     gestureDetector.onTouchEvent(event)
}
