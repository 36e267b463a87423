/*
 * Reports to the events repository whether push notifications are enabled, but only when the
 * system setting differs from the state last stored for the current user. Each public request
 * emits on a subject, which is mapped to the current user id; the check then runs on the main
 * thread against a per-user preference, and when the state changed it sends the event and stores
 * the new state.
 */
package io.wondrous.sns.tracking

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.meetme.util.android.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.events.EventsRepository
import io.wondrous.sns.data.events.model.SnsPushNotificationsStateEvent

class TmgPermissionStateEventsTracker(
    private val context: Context,
    private val eventsRepository: EventsRepository,
    snsProfileRepository: SnsProfileRepository
) : SnsPermissionStateEventsTracker {

    private val trackEventRequest = BehaviorSubject.create<Unit>()
    /**
     * take(1) gives each request at most one id, and a failing lookup completes empty, so that
     * request is skipped and no error reaches the subscriber.
     */
    private val userProfileId = snsProfileRepository
        .currentUserId()
        .take(1)
        // suppress any errors from SnsProfileRepository
        .onErrorResumeNext(Observable.empty())

    init {
        setUp()
    }

    @SuppressLint("CheckResult")
    private fun setUp() {
        trackEventRequest
            .subscribeOn(Schedulers.io())
            .switchMap { userProfileId }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ trackNotificationPermissionStateIfNeeded(it) }, { })
    }

    private fun trackPushNotificationsState(enabled: Boolean) {
        // The event carries "on" or "off" as the state value.
        eventsRepository.trackEvent(SnsPushNotificationsStateEvent(if (enabled) "on" else "off"))
    }

    override fun trackNotificationPermissionStateIfNeeded() {
        trackEventRequest.onNext(Unit)
    }

    private fun trackNotificationPermissionStateIfNeeded(userId: String) {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        val isNotificationEnabled = notificationManagerCompat.areNotificationsEnabled()

        val preferenceFile = PreferenceHelper.getPrefs(context)
        val pushNotificationPreference = PushNotificationsStatePreference(preferenceFile, userId)

        // only track when the state differs from the last stored one (or none is stored yet)
        val storedState = if (pushNotificationPreference.isSet()) pushNotificationPreference.get() else null
        // Example: nothing stored and notifications enabled gives null != true, so "on" is sent
        // and true stored; a later request with true sends nothing.
        if (storedState != isNotificationEnabled) {
            trackPushNotificationsState(isNotificationEnabled)
            pushNotificationPreference.set(isNotificationEnabled)
        }
    }

    companion object {
        private const val TAG = "TmgPermissionStateEventsTracker"
    }
}
