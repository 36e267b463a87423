package io.wondrous.sns.followers.notifications.usecase

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.wondrous.sns.data.config.PushNotificationsConfig
import io.wondrous.sns.followers.notifications.FavoritesNotificationIconActiveTooltipShownPreference
import io.wondrous.sns.followers.notifications.FavoritesNotificationIconDisabledTooltipShownPreference
import io.wondrous.sns.followers.notifications.FavoritesNotificationMenuTooltipShownPreference
import io.wondrous.sns.followers.notifications.FavoritesNotificationsTooltips
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FavoritesPushTooltipsUseCase @Inject constructor(
    private val settingsUseCase: FavoritesPushRemoteSettingsUseCase,
    private val preferences: SharedPreferences
) {

    /**
     * These are assigned in doOnNext before map reads them, so they always point at the current
     * user.
     */
    lateinit var iconActivePreference: FavoritesNotificationIconActiveTooltipShownPreference
    lateinit var iconDisabledPreference: FavoritesNotificationIconDisabledTooltipShownPreference
    lateinit var menuPreference: FavoritesNotificationMenuTooltipShownPreference

    /**
     * A new user/config pair is combined each time favorites data loads, replacing the previous
     * one. combineLatest waits until both the user and the config have emitted.
     * replay(1).refCount() shares one upstream among all subscribers, replays the latest item to late
     * subscribers, and disconnects when the last one leaves. Each result arrives 800 ms later.
     */
    val tooltips = settingsUseCase
        .favoritesDataLoadedSubject
        .switchMap {
            // Emits a pair again whenever either the user or the config changes.
            Observable.combineLatest(
                settingsUseCase.currentUser,
                settingsUseCase.pushNotificationsConfig,
                BiFunction<String, PushNotificationsConfig, Pair<String, PushNotificationsConfig>> { user, config ->
                    user to config
                }
            )
        }
        .doOnNext { (currentUser) ->
            // Preferences are stored per user
            iconActivePreference = FavoritesNotificationIconActiveTooltipShownPreference(preferences, currentUser)
            iconDisabledPreference = FavoritesNotificationIconDisabledTooltipShownPreference(preferences, currentUser)
            menuPreference = FavoritesNotificationMenuTooltipShownPreference(preferences, currentUser)
        }
        .filter { (_, config) -> config.isEnabled }
        .map { (_, pushConfig) ->
            val config = pushConfig.favoritesConfig
            FavoritesNotificationsTooltips(
                showIconActiveTooltip = config.isIconTooltipEnabled && !iconActivePreference.get(),
                showIconDisabledTooltip = config.isIconDisabledStateTooltipEnabled && !iconDisabledPreference.get(),
                showMenuTooltip = config.isMenuEnabled && config.isMenuTooltipEnabled && !menuPreference.get()
            )
        }
        .delay(800, TimeUnit.MILLISECONDS)
        .replay(1)
        .refCount()
}
