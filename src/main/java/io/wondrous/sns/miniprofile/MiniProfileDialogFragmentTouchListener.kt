package io.wondrous.sns.miniprofile

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Hands the touch events of the mini profile to [gestureDetector].
 */
class MiniProfileDialogFragmentTouchListener(
    val gestureDetector: GestureDetector
) : View.OnTouchListener {

    /**
     * Returning the detector's result consumes the event only when the detector handles it.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }
}
