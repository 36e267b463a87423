/*
 * Loads and changes the FOLLOWING-sender push notification settings as Rx streams, and derives
 * feature flags from the shared push config. Three trigger subjects (fetch, save, toggle all) each
 * switchMap into a repository call wrapped as a Result, shared so that the success and error views
 * reuse one request. Successes from all three merge into pushNotificationsSettings, which records
 * the latest data in notificationsSettingsData. Save, toggle and updatePushNotificationSettings
 * read that recorded data, so a successful emission must have been observed before they are
 * triggered. updatePushNotificationSettings is a one-off call that reports through its own result
 * and error subjects.
 */
package io.wondrous.sns.followers.notifications.usecase

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.PushNotificationsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.config.FavoritesPushNotificationsConfig
import io.wondrous.sns.data.config.PushNotificationsConfig
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSenderControl
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSettingsData
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsUpdateSource
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsUserSetting
import io.wondrous.sns.util.extensions.orFalse
import javax.inject.Inject
import javax.inject.Singleton
import java.util.concurrent.atomic.AtomicReference

/**
 * A singleton, so every injection point shares the same subjects, streams and recorded settings.
 */
@Singleton
class FavoritesPushRemoteSettingsUseCase @Inject constructor(
    configRepository: ConfigRepository,
    profileRepository: SnsProfileRepository,
    pushNotificationsRepository: PushNotificationsRepository
) {
    /**
     * The whole push-notifications config, shared by the streams below.
     */
    val pushNotificationsConfig: Observable<PushNotificationsConfig>
    val favoritesConfig: Observable<FavoritesPushNotificationsConfig>
    /**
     * True only when push notifications are enabled and the favorites menu flag is set too.
     */
    val menuEnabled: Observable<Boolean>
    val managePushNotificationsEnabled: Observable<Boolean>

    /**
     * Stays null until a success passes through pushNotificationsSettings or
     * updatedPushNotificationSettings, and their doOnNext runs only while something subscribes to
     * them.
     */
    val notificationsSettingsData = AtomicReference<PushNotificationsSettingsData>()
    val updatePushNotificationsSuccess: Observable<PushNotificationsSettingsData>
    val updatePushNotificationsError: Observable<Throwable>
    /**
     * Fed only by updatePushNotificationSettings and exposed read-only through
     * updatePushNotificationsSuccess and updatePushNotificationsError.
     */
    val updatePushNotificationsResultSubject = PublishSubject.create<PushNotificationsSettingsData>()
    val updatePushNotificationsErrorSubject = PublishSubject.create<Throwable>()
    val updatedPushNotificationSettings: Observable<PushNotificationsSettingsData>

    val pushNotificationsSettings: Observable<PushNotificationsSettingsData>
    /**
     * Each onNext starts a fetch; being a PublishSubject, triggers sent before the fetch stream is
     * subscribed are lost.
     */
    val fetchPushNotificationsUserSettingsSubject = PublishSubject.create<Unit>()
    val fetchPushNotificationsSettingsError: Observable<Throwable>

    /**
     * Carries the items to send and the source reported with the update.
     */
    val saveNotificationsSettingsSubject = PublishSubject.create<Pair<MutableList<PushNotificationsUserSetting>, PushNotificationsUpdateSource>>()
    val savePushNotificationsSettingsError: Observable<Throwable>

    /**
     * Carries the target enabled state for all items and the source of the change.
     */
    val toggleAllNotificationsSettingsSubject = PublishSubject.create<Pair<Boolean, PushNotificationsUpdateSource>>()
    val toggleAllNotificationsError: Observable<Throwable>

    /**
     * A BehaviorSubject, so a new subscriber immediately receives the last event pushed.
     */
    val favoritesDataLoadedSubject = BehaviorSubject.create<NetworkFavoritesDataEvent>()

    /**
     * Takes only the first user id, fetched on the io scheduler and replayed to later subscribers
     * of the same connection.
     */
    internal val currentUser = profileRepository.currentUserId()
        .take(1)
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()

    private val pushNotificationsRepository: PushNotificationsRepository

    init {
        this.pushNotificationsRepository = pushNotificationsRepository

        // replay with refCount shares one upstream subscription among concurrent subscribers of
        // all the derived config streams.
        pushNotificationsConfig = configRepository.pushNotificationsConfig
            .replay()
            .refCount()

        favoritesConfig = pushNotificationsConfig
            .map { it.favoritesConfig }

        // This config version has no separate "manage settings" flag; the feature switch of the
        // push notifications stands in for it.
        managePushNotificationsEnabled = pushNotificationsConfig
            .map { it.isEnabled }

        menuEnabled = pushNotificationsConfig
            .map { it.isEnabled && it.favoritesConfig.isMenuEnabled }

        // switchMap drops an in-flight fetch when a new trigger arrives. toResult keeps
        // errors from ending the stream. replay and refCount let success() and error() share one
        // request.
        val pushNotificationsUserSettings: Observable<Result<PushNotificationsSettingsData>> =
            fetchPushNotificationsUserSettingsSubject
                .switchMap {
                    pushNotificationsRepository.getPushNotificationSettings(
                        PushNotificationsSenderControl.FOLLOWING
                    ).toObservable().toResult()
                }
                .replay()
                .refCount()


        // Sends the given items unchanged; the global flag comes from the last recorded settings
        // and falls back to false when the global setting is absent.
        val updatePushNotifications: Observable<Result<PushNotificationsSettingsData>> =
            saveNotificationsSettingsSubject
                .switchMap { (notificationsSettings, updateSource) ->
                    pushNotificationsRepository.updatePushNotificationSettings(
                        sender = PushNotificationsSenderControl.FOLLOWING,
                        items = notificationsSettings,
                        globalEnabled = notificationsSettingsData.get()
                            .globalSetting?.enabled.orFalse(), source = updateSource)
                        .toObservable().toResult()
                }
                .replay()
                .refCount()


        // For example, with item A enabled and item B disabled, toggling on sends only B with
        // enabled set to true, and globalEnabled becomes true.
        val toggleAllNotifications: Observable<Result<PushNotificationsSettingsData>> =
            toggleAllNotificationsSettingsSubject
                .switchMap { (isNotificationsToggledOn, updateSource) ->
                    // only send the settings whose state actually changes
                    val notificationsResult = notificationsSettingsData.get().items.filter { it.enabled != isNotificationsToggledOn }
                        .map { it.copy(enabled = isNotificationsToggledOn) }

                    pushNotificationsRepository.updatePushNotificationSettings(
                        sender = PushNotificationsSenderControl.FOLLOWING,
                        items = notificationsResult,
                        globalEnabled = isNotificationsToggledOn, source = updateSource)
                        .toObservable().toResult()
                }
                .replay()
                .refCount()

        // Any of the three successes becomes the current settings, so a save or toggle response
        // replaces the fetched data for later calls.
        pushNotificationsSettings = Observable
            .merge(
                pushNotificationsUserSettings.success(),
                updatePushNotifications.success(),
                toggleAllNotifications.success()
            )
            .doOnNext { notificationsSettingsData.set(it) }

        // hide stops subscribers from casting these streams back to subjects and emitting into
        // them.
        updatePushNotificationsSuccess = updatePushNotificationsResultSubject.hide()
        updatePushNotificationsError = updatePushNotificationsErrorSubject.hide()

        // Also records results from the one-off update, but only while this stream has a
        // subscriber.
        updatedPushNotificationSettings = updatePushNotificationsSuccess
            .doOnNext { notificationsSettingsData.set(it) }

        // Each error stream carries failures of its own trigger only, and because failures arrive
        // as Results, the trigger streams stay alive afterwards.
        fetchPushNotificationsSettingsError = pushNotificationsUserSettings.error()
        savePushNotificationsSettingsError = updatePushNotifications.error()
        toggleAllNotificationsError = toggleAllNotifications.error()
    }

    /**
     * Subscribes immediately and returns the Disposable so the caller can cancel. The empty
     * subscribe handlers only absorb the outcome, which is already reported through the two
     * subjects.
     */
    fun updatePushNotificationSettings(
        savedList: MutableList<PushNotificationsUserSetting>,
        source: PushNotificationsUpdateSource,
    ): Disposable {
        return pushNotificationsRepository.updatePushNotificationSettings(
            sender = PushNotificationsSenderControl.FOLLOWING,
            items = savedList,
            globalEnabled = notificationsSettingsData.get().globalSetting?.enabled.orFalse(),
            source = source)
            .doOnSuccess {
                updatePushNotificationsResultSubject.onNext(it)
            }
            .doOnError {
                updatePushNotificationsErrorSubject.onNext(it)
            }.subscribe({ }, { })
    }

}
