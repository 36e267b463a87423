/*
 * Sets or clears the window's FLAG_SECURE flag for an activity, which blocks screenshots while
 * set. configureScreenshot queues the change on the main looper and then calls disableScreenshot
 * or enableScreenshot.
 */
package com.rensavik.commons.extensions

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity

fun configureScreenshot(activity: FragmentActivity, prevent: Boolean) {
    Looper.getMainLooper()?.let {
        // A zero delay still defers the change until the current main-thread message has finished.
        Handler(it).postDelayed({
            if (prevent) {
                disableScreenshot(activity)
            } else {
                enableScreenshot(activity)
            }
        }, 0L)
    }
}

/**
 * A null activity is ignored.
 */
fun disableScreenshot(activity: Activity?) {
    activity?.let {
        android.util.Log.d("Screenshot", "sc>disable $it")
        it.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }
}

fun enableScreenshot(activity: Activity?) {
    activity?.let {
        android.util.Log.d("Screenshot", "sc>enable $it")
        it.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
