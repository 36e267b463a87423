package io.wondrous.sns.streamerprofile.notifications

import android.content.SharedPreferences

import androidx.annotation.RestrictTo

import io.reactivex.Observable
import io.wondrous.sns.data.ConfigRepository

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import sns.live.broadcast.SnsPluginBroadcastUserRole

@RestrictTo(RestrictTo.Scope.LIBRARY)
class ProfileNotificationsUseCase @Inject constructor(
    configRepository: ConfigRepository,
    pluginBroadcastUserRole: SnsPluginBroadcastUserRole,
    preferences: SharedPreferences
) {
    /**
     * Indicates if the stream is currently being viewed.
     */
    val isViewingStream = AtomicBoolean(false)
    val tooltipPref = FavoritesNotificationsIconActiveTooltipShownPreference(preferences)

    val notificationsToggleIconData: Observable<FavoritesNotificationsIconData>

    init {
        val tooltipShown = tooltipPref.toObservable()
        // Shared between subscribers while any is active, and replayed so late subscribers get
        // past values.
        val pushConfig = configRepository.getPushNotificationsConfig()
            .map { it.isEnabled }
            .replay()
            .refCount()

        // Deferred so the viewing state is read when the first observer subscribes
        val userRole = Observable.defer {
            // isViewingStream is read again on every role emission. Changing it alone does not
            // make a new value.
            pluginBroadcastUserRole.isViewerInStream().map { it && isViewingStream.get() }
        }.replay(1).refCount()

        // Emits only after all three sources have emitted once. For example, role true, tooltip
        // not shown and push enabled give icon, active tooltip and takeover true, and disabled
        // tooltip false.
        notificationsToggleIconData =
            Observable.combineLatest(pushConfig, tooltipShown, userRole) { pushConfigEnabled, isTooltipShown, enabled ->
                FavoritesNotificationsIconData(
                    // Show icon if viewing
                    toggleIconEnabled = enabled,
                    // Tooltip for active state should be shown until the user has seen it once
                    toggleIconTooltipEnabled = enabled && !isTooltipShown,
                    // Tooltip for disabled state is shown while the icon is not active
                    toggleIconDisabledStateTooltipEnabled = !enabled,
                    // Show the takeover off state screen if viewing is active and push notifications are configured
                    takeoverOffStateScreenEnabled = enabled && pushConfigEnabled
                )
            }
                .replay()
                .refCount()
    }
}
