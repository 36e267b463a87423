/*
 * Logs an app-loaded analytics event ten seconds after execute is called, reporting profile
 * completeness, premium level, notification, location and ad-tracking permission status and the
 * device id. The context defaults to the current activity held by HornetApplication and also backs
 * shared preferences named "AppLoadedLogger" through delegation. Once the launched coroutine has
 * cleared shouldExecute on the main thread, later calls on the same instance return at once; a new
 * instance starts with the flag set again.
 */
package com.rensavik.android.features.events

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.rensavik.android.HornetApplication
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.commons.support.BaseSharedPrefs
import com.rensavik.commons.support.ISharedPrefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppLoadedLogger(@JvmField val context: Context? = HornetApplication.currentActivityReference?.get()) :
    ISharedPrefs by BaseSharedPrefs(context, "AppLoadedLogger") {

    /**
     * Public and mutable, so callers can set it to false to suppress the event or back to true to
     * allow another.
     */
    @JvmField
    var shouldExecute = true

    fun execute() {
        if (!shouldExecute) return

        GlobalScope.launch(Dispatchers.Main) {
            shouldExecute = false
            // The delay is in milliseconds, so client state is sampled ten seconds after launch.
            delay(10_000)
            // The client may be null, and each profile and plan field is then logged as null.
            val client = SimpleDi.client()
            // Each permission field is compared with true, so a null context reports false rather
            // than null.
            Analytics.log(
                EventIn.App.Loaded(
                    being("environment", "production"),
                    being("has_name", client?.profile?.hasName()),
                    being("has_age", client?.profile?.hasAge()),
                    being("has_photo", client?.profile?.hasPublicPhotos()),
                    being("premium_level", client?.premiumPlan?.level),
                    being(
                        "notification_permission",
                        context?.let { context ->
                            val notificationAccess =
                                NotificationManagerCompat.from(context).areNotificationsEnabled()
                            notificationAccess
                        } == true
                    ),
                    being(
                        "location_permission",
                        context?.let { context ->
                            val gpsAccess =
                                (ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                )
                                        == PackageManager.PERMISSION_GRANTED
                                        || ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                ) == PackageManager.PERMISSION_GRANTED)
                            // Either fine or coarse location counts as granted, so
                            // approximate-only access reports true.
                            gpsAccess
                        } == true
                    ),
                    being(
                        "tracking_permission",
                        context?.let {
                            // The coroutine suspends on the IO dispatcher until
                            // hasAdTrackingEnabled returns, which keeps that call off the main
                            // thread.
                            withContext(Dispatchers.IO) {
                                hasAdTrackingEnabled(it)
                            }
                        } == true
                    ),
                    being("analytics_device_id", context?.androidId)
                )
            )
        }
    }
}
