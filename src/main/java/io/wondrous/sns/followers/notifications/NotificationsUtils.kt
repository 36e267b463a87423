/*
 * Sends the user to the system screen for this app's notification settings, choosing the intent by
 * platform level and falling back to the app's details screen when no activity can handle the
 * first intent.
 */
package io.wondrous.sns.followers.notifications

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

object NotificationsUtils {

    /**
     * Opens the system screen with this app's notification settings; where that screen is
     * missing, the app's details screen.
     */
    @JvmStatic
    fun openAppNotificationSettings(context: Context) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            // Releases before O have no public constant for this screen, so the action string is
            // used, with the package name and uid passed as extras.
            Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra("app_package", context.packageName)
                .putExtra("app_uid", context.applicationInfo.uid)
        }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // Both intents carry the new-task flag, so they can also be started from a context
            // that is not an activity.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
