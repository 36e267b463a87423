/*
 * Turns the remote favorites push config and the current user id into two streams saying whether
 * the page and tab nag cards should show, each with its close-button flag and copy version. Every
 * config/user pair rebuilds the per-user timer preferences. Each evaluation both reads and
 * rewrites its timer, so the result alternates between display and hidden periods as time passes.
 * The close callbacks write to the same timers, which exist only after the combined stream has
 * emitted once. Card taps go through a subject and resolve to whether the takeover screen is
 * enabled.
 */
package io.wondrous.sns.followers.notifications.usecase

import android.content.SharedPreferences
import com.meetme.util.time.SnsClock
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.config.FavoritesPushNotificationsConfig
import io.wondrous.sns.favorites.notifications.NotificationsActionViewLocation
import io.wondrous.sns.followers.notifications.FavoritesNagCardConfig
import io.wondrous.sns.followers.notifications.FavoritesPushNagTimerPreference
import io.wondrous.sns.followers.notifications.FavoritesPushPageNagTimerPreference
import io.wondrous.sns.followers.notifications.FavoritesPushTabNagTimerPreference
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs

@Singleton
class FavoritesPushNagCardUseCase @Inject constructor(
    private val settingsUseCase: FavoritesPushRemoteSettingsUseCase,
    private val preferences: SharedPreferences,
    private val snsClock: SnsClock
) {
    val pageNagCardEnabled: Observable<FavoritesNagCardConfig>
    val tabNagCardEnabled: Observable<FavoritesNagCardConfig>
    /**
     * Set on every combined emission and read by the close callbacks; as a lateinit, reading it
     * before the first emission throws.
     */
    lateinit var userConfigPair: Pair<FavoritesPushNotificationsConfig, String>

    /**
     * Recreated on each config/user emission, so the preference key follows the current user id.
     */
    private lateinit var pageNagTimerPreference: FavoritesPushPageNagTimerPreference
    private lateinit var tabNagTimerPreference: FavoritesPushTabNagTimerPreference

    /**
     * Callers push the tapped location here; only the tap itself matters downstream, since the
     * location value is not read.
     */
    val nagCardClickedSubject: PublishSubject<NotificationsActionViewLocation>
    /** A nag card tap: true opens the in-app takeover screen, false the system settings. */
    val openNotificationsOffStateScreen: Observable<Boolean>

    init {
        // combineLatest waits for both config and user id, then re-emits when either changes;
        // doOnNext runs before the maps below, so the timers exist before shouldShowNagCard reads
        // them, and replay().refCount() shares one upstream subscription while replaying earlier
        // pairs to later subscribers.
        val userConfigs = Observable.combineLatest(
            settingsUseCase.favoritesConfig,
            settingsUseCase.currentUser,
            BiFunction<FavoritesPushNotificationsConfig, String, Pair<FavoritesPushNotificationsConfig, String>> { config, userId ->
                Pair(config, userId)
            }
        )
            .doOnNext {
                userConfigPair = it
                val userId = it.second

                tabNagTimerPreference = FavoritesPushTabNagTimerPreference(
                    preferences, snsClock, userId
                )

                pageNagTimerPreference = FavoritesPushPageNagTimerPreference(
                    preferences, snsClock, userId
                )
            }.replay().refCount()

        nagCardClickedSubject = PublishSubject.create()

        // Replayed and ref-counted, so concurrent subscribers share one evaluation per emission
        // instead of each advancing the page timer.
        pageNagCardEnabled = userConfigs
            .map {
                val userConfig = it.first
                val isPageNagCardEnabled = shouldShowNagCard(
                    pageNagTimerPreference,
                    userConfig.isFavoritesPageNagCardEnabled,
                    userConfig.pageDisplayDaysInMillis,
                    userConfig.pageHiddenDaysInMillis
                )
                FavoritesNagCardConfig(
                    isPageNagCardEnabled,
                    userConfig.pageCloseButtonEnabled,
                    userConfig.nagCardCopyVersion
                )
            }
            .replay().refCount()

        // Not shared: each subscriber runs shouldShowNagCard separately, reading and possibly
        // rewriting the tab timer.
        tabNagCardEnabled = userConfigs
            .map {
                val userConfig = it.first
                val isTabNagCardEnabled = shouldShowNagCard(
                    tabNagTimerPreference,
                    userConfig.isFavoritesTabNagCardEnabled,
                    userConfig.tabDisplayDaysInMillis,
                    userConfig.tabHiddenDaysInMillis
                )
                FavoritesNagCardConfig(
                    isTabNagCardEnabled,
                    userConfig.tabCloseButtonEnabled,
                    userConfig.nagCardCopyVersion
                )
            }

        // throttleFirst keeps the first tap in any 500 ms window; switchMap then follows the
        // config stream until the next passing tap replaces it.
        openNotificationsOffStateScreen = nagCardClickedSubject
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .switchMap { settingsUseCase.favoritesConfig }
            .map { it.isTakeoverOffStateScreenEnabled }
    }

    /**
     * With neverShowAgain the stored end time is removed; otherwise a positive page hidden
     * duration starts a hidden period from now, e.g. now 1,000 and hidden 500 stores -1,500. A
     * zero or negative duration leaves the timer unchanged.
     */
    fun onPageNagCardClosed(neverShowAgain: Boolean) {
        if (neverShowAgain) {
            pageNagTimerPreference.delete()
        } else {
            val hiddenDays = userConfigPair.first.pageHiddenDaysInMillis
            if (hiddenDays > 0) {
                pageNagTimerPreference.set(hiddenDays, false)
            }
        }
    }

    /**
     * Same as the page version, using the tab timer and the tab hidden duration.
     */
    fun onTabNagCardClosed(neverShowAgain: Boolean) {
        if (neverShowAgain) {
            tabNagTimerPreference.delete()
        } else {
            val hiddenDays = userConfigPair.first.tabHiddenDaysInMillis
            if (hiddenDays > 0) {
                tabNagTimerPreference.set(hiddenDays, false)
            }
        }
    }

    companion object {
        @JvmStatic
        fun shouldShowNagCard(
            preference: FavoritesPushNagTimerPreference,
            isNagCardEnabled: Boolean,
            nagIntervalInDays: Long,
            hiddenIntervalInDays: Long
        ): Boolean = if (isNagCardEnabled) {
            // A disabled card or a non-positive duration on either side clears the timer and hides
            // the card.
            if (nagIntervalInDays > 0 && hiddenIntervalInDays > 0) {
                // No stored value means a first evaluation: start a display period and show the
                // card.
                if (!preference.isSet) {
                    preference.set(nagIntervalInDays, true)
                    true
                } else {
                    val nextDate = preference.get()
                    val withinIntervals = nextDate > 0
                    // abs drops the period sign so the end time can be compared with the clock.
                    val timeToDisplay = abs(nextDate) - preference.snsClock.currentTime()
                    when {
                        // At or past the end, switch to the other period and return whether it is
                        // a display period; before the end, visibility is whether the current
                        // period is a display one.
                        timeToDisplay <= 0 -> {
                            val nextNagDates = if (withinIntervals) {
                                hiddenIntervalInDays
                            } else {
                                nagIntervalInDays
                            }
                            preference.set(nextNagDates, !withinIntervals)
                            !withinIntervals
                        }
                        else -> withinIntervals
                    }
                }
            } else {
                preference.delete()
                false
            }
        } else {
            preference.delete()
            false
        }
    }
}
