/*
 * Decides when to show the notification permission interstitial by combining three checks into one
 * stream that emits only true. The permission must not be granted. The configured nag interval
 * must have passed since the last-seen time stored in preferences. The permission level lookup
 * must return -3.
 */
package io.wondrous.sns.ui.fragments.permissions.rationale

import androidx.fragment.app.FragmentActivity

import com.meetme.util.android.PermissionUtils
import com.meetme.util.android.PreferenceHelper
import com.meetme.util.time.SnsClock

import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.wondrous.sns.data.ConfigRepository

import javax.inject.Inject

class NotificationPermissionsInterstitial @Inject constructor(
    val activity: FragmentActivity,
    val clock: SnsClock,
    configRepository: ConfigRepository
) {

    val isEnabled: Observable<Boolean>

    init {
        // Queried again on each subscription, with both the last-requested and staleness options
        // turned off.
        val permissionAlreadyGranted: Observable<Boolean> = Observable.fromCallable {
            PermissionUtils.isNotificationPermissionEnabled(
                activity,
                useLastRequested = false,
                useStaleness = false
            )
        }

        val shouldNag: Observable<Boolean> = configRepository.permissionsConfig
            .map {
                val nagIntervalNotificationPermissionMs = it.nagIntervalNotificationPermissionMs
                val currentTime = clock.currentTime()
                // A missing preference reads as 0, so the elapsed span becomes the full current
                // time. Example: with an interval of 86400000, an elapsed 3600000 gives false.
                val lastSeenNotificationPermissionsTime =
                    PreferenceHelper.getPrefs(activity).getLong("lastSeenNotificationPermissionsTime", 0L)
                val timeSinceLastSeen = currentTime - lastSeenNotificationPermissionsTime
                timeSinceLastSeen >= nagIntervalNotificationPermissionMs
            }

        // Only checked while the permission has not been granted yet
        val arePermissionsNotPermanentlyDenied: Observable<Boolean> = permissionAlreadyGranted
            .map { has ->
                !has && PermissionUtils.getPermissionLevel(activity, *PermissionUtils.NOTIFICATION_PERMISSIONS) == -3
            }

        // combineLatest waits until all three sources have emitted, and the filter drops false, so
        // subscribers never receive a negative result.
        isEnabled = Observable.combineLatest(
            permissionAlreadyGranted,
            shouldNag,
            arePermissionsNotPermanentlyDenied,
            Function3<Boolean, Boolean, Boolean, Boolean> { permissionAlreadyGranted, shouldNag, arePermissionsNotPermanentlyDenied ->
                !permissionAlreadyGranted && shouldNag && arePermissionsNotPermanentlyDenied
            }
        ).filter { it }
    }
}
