/*
 * Requests the notifications permission. forceRequest either runs the callback right away, shows a
 * rationale dialog, or launches the system request through launcher.
 * requestNotificationsPermissions first checks the stored do-not-ask flag, and the doNotAskAgain
 * callback given to the base class sets that same flag.
 */
package com.rensavik.android.features.permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import com.rensavik.android.R
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.BaseActivity
import com.rensavik.commons.permissions.isApi33Plus

class NotificationsPermissionController(activity: Activity) :
    APermissionController(activity, {
        /**
         * Writes the flag that requestNotificationsPermissions reads, so later calls stop
         * requesting.
         */
        PermissionsSharedPrefs(activity).baseSharedPrefs.sharedPref?.edit()
            ?.putBoolean("shouldNeverAskNotificationsPermissionAgain", true)?.commit()
    }
    ) {

    // Must be set before forceRequest; while it is null, the launch step does nothing.
    var launcher: ActivityResultLauncher<String>? = null
    val permissions: Array<String> =
        if (isApi33Plus())
            // The inner check is already true here, so the array holds POST_NOTIFICATIONS; before
            // API 33 it is empty.
            arrayOf(if (isApi33Plus()) Manifest.permission.POST_NOTIFICATIONS else "")
        else arrayOf()

    fun forceRequest(activity: Activity?, function: () -> Unit) {
        (activity as? BaseActivity)?.run {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Before API 33, notifications need no runtime permission, so the callback runs at
                // once.
                function()
            } else if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                function()
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // The rationale dialog is posted to the UI thread.
                runOnUiThread {
                    showSystemPermission(this@run)
                }
            } else {
                try {
                    // On this path the callback is not run.
                    launcher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                } catch (e: IllegalStateException) {
                    // A failed launch is logged instead of crashing.
                    Crashlytics.logException(e)
                }
            }
        }
    }

    /** Explains why notifications are needed, with a way to the app's settings. */
    private fun showSystemPermission(activity: Activity) {
        showErrorDialog(activity, activity.getString(R.string.notifications_permission_needed))
    }

    fun requestNotificationsPermissions(activity: BaseActivity?) {
        val sharedPref = PermissionsSharedPrefs(activity).baseSharedPrefs.sharedPref
        // Comparing with true treats missing preferences as "not set", so the request still goes
        // ahead.
        if (sharedPref?.getBoolean("shouldNeverAskNotificationsPermissionAgain", false) != true) {
            forceRequest(activity) { }
        }
    }
}
