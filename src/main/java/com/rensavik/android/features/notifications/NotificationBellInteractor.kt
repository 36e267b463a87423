/*
 * Decides whether the notification bell badge should show by comparing the server's
 * notificationsUpdatedAt with the most recent notification date stored locally. It saves that
 * decision in preferences. shouldDisplayBadge is the entry point, and when either timestamp is
 * missing it returns the last stored decision instead. getUserTotals fetches fresh totals,
 * observes them on the main thread, pushes them into the session kernel and then calls back. Its
 * subscription stays alive until onDestroy clears it.
 */
package com.rensavik.android.features.notifications

import android.content.Context
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.Totals
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import org.threeten.bp.ZonedDateTime

class NotificationBellInteractor(
        val context: Context,
        val client: HornetApiClient = SimpleDi.horneClient(context)
) {

    private val compositeDisposable = CompositeDisposable()

    companion object {

        // Holds the totals passed to the latest shouldDisplayBadge call on any instance.
        var totals: Totals? = null

        // Records this activity's creation time as the local reference date that later badge
        // checks compare against.
        fun setFirstNotification(
                context: Context,
                firstNotification: Activities.Activity
        ) {
            NotificationSharePref(context).mostRecentNotificationDate(
                    firstNotification.createdAt
            )
        }
    }

    private val prefs = NotificationSharePref(context)

    fun getUserTotals(onSuccess: (Totals) -> Unit) {
        compositeDisposable += client.getUserTotals()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { Crashlytics.logException(it) },
                        onSuccess = {
                            client.sessionKernel.updateTotals(it)
                            onSuccess(it)
                        }
                )
    }

    fun onDestroy() {
        compositeDisposable.clear()
    }

    fun shouldDisplayBadge(totals: Totals? = client.sessionKernel.totals): Boolean? {
        Companion.totals = totals
        return totals?.notificationsUpdatedAt?.let { updatedAt ->
            getMostRecentNotificationCreatedAt()?.let { latest ->
                check(updatedAt, latest).apply { prefs.setShouldDisplayBadge(this) }
            }
        } ?: getPrevShould()
    }

    private fun getPrevShould(): Boolean {
        return prefs.getShouldDisplayBadge()
    }

    private fun localTimeStamp(): ZonedDateTime? {
        return prefs.getLatestDate()
    }

    /**
     * True only when the server time is strictly later, so equal timestamps such as both 10:00
     * give false and hide the badge.
     */
    private fun check(
            notificationsRemoteTimestamp: ZonedDateTime,
            notificationLocalTimestamp: ZonedDateTime
    ): Boolean = notificationsRemoteTimestamp > notificationLocalTimestamp

    private fun getMostRecentNotificationCreatedAt(): ZonedDateTime? {
        return localTimeStamp()
    }
}
