package com.meetme.util.android

import android.Manifest
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_APPLICATION_SETTINGS
import android.provider.Settings.ACTION_SETTINGS
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

object PermissionUtils {
    const val POST_NOTIFICATIONS = Manifest.permission.POST_NOTIFICATIONS

    @JvmField
    val LOCATION_PERMISSIONS = arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)

    @JvmField
    val NOTIFICATION_PERMISSIONS = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    @JvmField
    val STREAMING_PERMISSIONS = arrayOf(RECORD_AUDIO, CAMERA)

    @JvmField
    val CAMERA_PERMISSIONS = arrayOf(CAMERA)

    @JvmStatic
    fun getSettingsIntent(context: Context): Intent {
        val appContext = context.applicationContext
        val packageName = appContext.packageName
        val packageManager = context.packageManager
        // Tries this app's details screen, then the app settings list; the general settings intent
        // is returned without a resolve check.
        Intent(ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")).apply {
            if (resolveActivity(packageManager) != null) {
                return this
            }
        }
        Intent(ACTION_APPLICATION_SETTINGS).apply {
            if (resolveActivity(packageManager) != null) {
                return this
            }
        }
        return Intent(ACTION_SETTINGS)
    }

    @JvmStatic
    fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        // An empty permission list yields null results, so asking for no permissions returns
        // false.
        val results = getGrantResults(context, permissions.toList().toTypedArray())
        return results != null && results.isNotEmpty() && results.all { it == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * Returns 1 when all are granted, -2 when any needs a rationale, -3 when the matching prompt
     * was seen before, and -1 otherwise.
     */
    @JvmStatic
    fun getPermissionLevel(activity: Activity, vararg permissions: String): Int {
        // All of the requested permissions have been granted.
        hasPermissions(activity, *permissions).apply {
            if (this) {
                return 1
            }
        }

        // Any of the requested permissions should show a rationale.
        for (value in permissions) {
            val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, value)
            if (shouldShow) {
                return -2
            }
        }

        // -3 if the matching permission prompt was already seen, -1 otherwise.
        return when {
            // The requested combination contains the camera and microphone permissions.
            permissions.toList().containsAll(STREAMING_PERMISSIONS.toList()) -> {
                // Taken whenever both RECORD_AUDIO and CAMERA are requested, even alongside other
                // permissions.
                when (PreferenceHelper.getPrefs(activity).getBoolean("sawInitialStreamingPermission", false)) {
                    true -> -3
                    false -> -1
                }
            }
            // Otherwise the first location, notification or camera permission decides.
            else -> {
                var wasPreviouslyRequested = false
                // The first location, notification or camera permission in order decides; if none
                // is present the result is -1.
                for (value in permissions) {
                    when {
                        ACCESS_COARSE_LOCATION == value || ACCESS_FINE_LOCATION == value -> {
                            // The location flag is read from the private "PreferenceHelper" file
                            // directly rather than through PreferenceHelper.getPrefs.
                            wasPreviouslyRequested = activity.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE)
                                .getBoolean("sawInitialLocationPermission", false)
                            break
                        }
                        POST_NOTIFICATIONS == value -> {
                            wasPreviouslyRequested = PreferenceHelper.getPrefs(activity).getBoolean("sawInitialNotificationPermission", false)
                            break
                        }
                        CAMERA == value -> {
                            wasPreviouslyRequested = PreferenceHelper.getPrefs(activity).getBoolean("sawInitialCameraPermission", false)
                            break
                        }
                    }
                }
                if (wasPreviouslyRequested) -3 else -1
            }
        }
    }

    /** When the notification permission prompt (rationale or system dialog) was last shown. */
    const val PREF_LAST_SEEN_NOTIFICATION_PERMISSIONS_TIME = "lastSeenNotificationPermissionsTime"

    /** How long a seen notification prompt counts as an answer when staleness is checked. */
    const val NOTIFICATION_PERMISSION_STALENESS_MS = 24L * 60 * 60 * 1000

    /**
     * Records now as the time the notification permission prompt was last seen; [commit] writes
     * synchronously, otherwise the write is applied in the background.
     */
    @JvmStatic
    fun updateLastSeenNotificationPermissionTime(context: Context, commit: Boolean) {
        val editor = PreferenceHelper.getPrefs(context).edit()
            .putLong(PREF_LAST_SEEN_NOTIFICATION_PERMISSIONS_TIME, System.currentTimeMillis())
        if (commit) editor.commit() else editor.apply()
    }

    /**
     * True when the app may post notifications (permission granted and notifications on). With
     * [useLastRequested], a prompt the user has already seen also counts, so that callers don't
     * ask again; with [useStaleness] as well, only for [NOTIFICATION_PERMISSION_STALENESS_MS].
     */
    @JvmStatic
    fun isNotificationPermissionEnabled(context: Context, useLastRequested: Boolean, useStaleness: Boolean): Boolean {
        if (hasPermissions(context, POST_NOTIFICATIONS) && NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return true
        }
        if (!useLastRequested) {
            return false
        }
        val lastSeen = PreferenceHelper.getPrefs(context).getLong(PREF_LAST_SEEN_NOTIFICATION_PERMISSIONS_TIME, 0L)
        if (lastSeen == 0L) {
            return false
        }
        return !useStaleness || System.currentTimeMillis() - lastSeen < NOTIFICATION_PERMISSION_STALENESS_MS
    }

    @JvmStatic
    fun verifyPermissions(map: Map<String, Boolean>?): Boolean {
        // A null or empty map counts as not granted; a single false value fails the whole map.
        if (map.isNullOrEmpty()) {
            return false
        } else if (map.isNotEmpty()) {
            for (value in map.values) {
                if (!value) return false
            }
        }
        return true
    }

    @JvmStatic
    fun getGrantResults(context: Context, permissions: Array<String>?): IntArray? {
        // A null or empty array yields null, not an empty array; otherwise results keep the order
        // of permissions.
        return permissions?.takeIf { it.isNotEmpty() }?.map { permission ->
            // The notification permission is implicitly granted before API 33
            val getPermissionValue =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                        POST_NOTIFICATIONS == permission
            if (!getPermissionValue) {
                ContextCompat.checkSelfPermission(context, permission)
            } else {
                PackageManager.PERMISSION_GRANTED
            }
        }?.toIntArray()
    }
}
