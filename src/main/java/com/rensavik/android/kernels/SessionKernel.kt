/*
 * Keeps the signed-in user's session in memory and in a JSON cache file, and announces it on the
 * event bus. Reading `session` first tries to restore it from disk through onResume. Restoring it,
 * or calling setSession, posts a SessionReadyEvent that onSessionReady subscribers wait for. Photo
 * edits run under a shared lock: they rewrite the profile's photo list, renumber slots within each
 * visibility group and save the session. updateTotals merges new counts, compares feed timestamps
 * to decide on badges, and posts events for profile totals, the timeline badge and the
 * notification bell.
 */
package com.rensavik.android.kernels

import android.content.Context
import android.util.Log

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.SessionReadyEvent
import com.rensavik.android.bus.events.UpdateMyProfileTotalsEvent
import com.rensavik.android.bus.events.UpdateNotificationBellEvent
import com.rensavik.android.bus.events.UpdateTimelineFeedBadgeEvent
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.features.notifications.NotificationBellInteractor
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.OnboardingObjectives
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.models.net.response.Totals
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.helpers.plusAssign

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.internal.disposables.DisposableContainer

import java.io.File

import java.util.concurrent.TimeUnit

import org.threeten.bp.ZonedDateTime

class SessionKernel private constructor(val context: Context) : BaseKernel<SessionData.Session>() {
    /**
     * Assigned only in getInstance, right after construction; updateTotals reads it.
     */
    private lateinit var client: HornetApiClient
    /**
     * Stays null until a session is restored from the cache file or passed to setSession.
     */
    private var cachedSession: SessionData.Session? = null

    /**
     * Volatile so a refresh time written by updateTotals on one thread is seen by
     * shouldRefreshUserTotals on another; null means no refresh has been recorded yet.
     */
    @Volatile
    internal var lastUserTotalsRefresh: Long? = null

    val session: SessionData.Session?
        get() {
            // Restores from disk if nothing is cached, so the first successful read can also post
            // a SessionReadyEvent.
            onResume()
            return cachedSession
        }

    override val file: File
        get() = File(context.cacheDir, "session.json")

    /** [primaryPhoto], for callers that ask for it as a call. */
    fun getPrimaryPhoto(): PhotoWrapper.Photo = primaryPhoto

    /**
     * Checks cachedSession directly, so it does not restore from disk. Without a cached session it
     * calls back for every later SessionReadyEvent until the caller disposes the container.
     */
    @Deprecated("Make session storage more robust")
    fun onSessionReady(disposableContainer: DisposableContainer, callback: SessionReadyCallback) {
        if (cachedSession != null) {
            Crashlytics.log(Log.DEBUG, "HornetApp", "SessionKernel.onSessionReady() called immediately")
            callback.onSessionReady(cachedSession!!)
        } else {
            Crashlytics.log(Log.DEBUG, "HornetApp", "SessionKernel.onSessionReady() subscribed to session ready event")
            disposableContainer += RxEventBus.subscribeToEvents(Predicate { it is SessionReadyEvent }, Consumer { event ->
                if (event is SessionReadyEvent) {
                    callback.onSessionReady(event.session)
                }
            })
        }
    }

    /**
     * With the one-minute rate, a refresh at 1,000,000 ms gives false at 1,050,000 (1,060,000 is
     * still ahead) and true at 1,070,000.
     */
    fun shouldRefreshUserTotals(): Boolean {
        val last = lastUserTotalsRefresh
        if (last != null && last + USER_TOTALS_REFRESH_RATE >= System.currentTimeMillis()) {
            return false
        }
        return true
    }

    fun usesMetricUnitsOfMeasure(): Boolean {
        // A units id of 1 counts as imperial and any other id as metric; this throws if there is
        // no session.
        return session!!.profile.unitsOfMeasure.id != 1
    }

    fun usesImperialUnitsOfMeasure(): Boolean {
        return session!!.profile.unitsOfMeasure.id == 1
    }

    /**
     * Builds a new list of public photos in stored order, keeping the first wrapper for each photo
     * id; empty when there is no session or profile.
     */
    val publicPhotos: ArrayList<PhotoWrapper>
        get() = synchronized(lock) {
            val photoList = ArrayList<PhotoWrapper>()
            if (session != null && session!!.profile != null) {
                for (photo in session!!.profile.photos) {
                    if (photo.photo.isPublic) {
                        photoList.add(photo)
                    }
                }
            }
            removeDuplicate(photoList)
        }

    val privatePhotos: ArrayList<PhotoWrapper>
        get() = synchronized(lock) {
            val photoList = ArrayList<PhotoWrapper>()
            if (session != null && session!!.profile != null) {
                for (photo in session!!.profile.photos) {
                    if (!photo.photo.isPublic) {
                        photoList.add(photo)
                    }
                }
            }
            removeDuplicate(photoList)
        }

    /**
     * Renamed on the JVM so the generated getter does not clash with getPrimaryPhoto(). Yields the
     * first public photo, or a new empty Photo when there is none.
     */
    @get:JvmName("primaryPhotoValue")
    val primaryPhoto: PhotoWrapper.Photo
        get() = if (publicPhotos.isNotEmpty()) {
            publicPhotos[0].photo
        } else {
            PhotoWrapper.Photo()
        }

    /**
     * Falls back to empty totals when there is no session.
     */
    val totals: Totals
        get() = session?.totals ?: Totals.buildEmptyTotals()

    val onboardingObjectives: OnboardingObjectives?
        get() = session?.onboardingObjectives

    fun setSession(session: SessionData.Session) {
        // Caches, saves and only then notifies, so listeners never see a session that has not been
        // stored.
        this.cachedSession = session
        saveKernel(session)
        notifySessionReady(session)
    }

    fun updatePhotos(publicPhotos: List<PhotoWrapper>, privatePhotos: List<PhotoWrapper>) = synchronized(lock) {
        if (session == null || session?.profile == null || session?.profile?.photos == null) {
            return@synchronized
        }

        val photoList = session!!.profile.photos

        // Public photos go first and private ones after, each group deduplicated and flagged to
        // match its group.
        photoList.clear()
        photoList.addAll(0, removeDuplicateAndSetIfPublic(publicPhotos, true))
        photoList.addAll(removeDuplicateAndSetIfPublic(privatePhotos, false))

        reindexPhotos()
    }

    // Replace all public photos with the given ones
    fun replacePublicPhotos(publicPhotos: List<PhotoWrapper>) {
        synchronized(lock) {
            if (session == null || session?.profile == null || session?.profile?.photos == null) {
                return
            }

            val photoList = session!!.profile.photos
            // Drops the current public photos and puts the new ones in front, leaving private
            // photos after them.
            photoList.removeAll(this.publicPhotos)
            photoList.addAll(0, removeDuplicateAndSetIfPublic(publicPhotos, true))
            reindexPhotos()
        }
    }

    // Replace all private photos with the given ones
    fun replacePrivatePhotos(privatePhotos: List<PhotoWrapper>) {
        synchronized(lock) {
            if (session == null || session?.profile == null || session?.profile?.photos == null) {
                return
            }

            val photoList = session!!.profile.photos
            // The new private photos are appended after the remaining public ones.
            photoList.removeAll(this.privatePhotos)
            photoList.addAll(removeDuplicateAndSetIfPublic(privatePhotos, false))
            reindexPhotos()
        }
    }

    /**
     * Keeps the first wrapper for each photo id and sets its public flag in place. Ids 5, 7, 5
     * give 5, 7, and the second 5 is left unchanged.
     */
    private fun removeDuplicateAndSetIfPublic(wrappers: List<PhotoWrapper>, isPublic: Boolean): List<PhotoWrapper> {
        val ids = LinkedHashMap<Long, PhotoWrapper>()
        val filtered = ArrayList<PhotoWrapper>()
        for (wrapper in wrappers) {
            if (!ids.containsKey(wrapper.photo.id)) {
                ids[wrapper.photo.id] = wrapper
                wrapper.photo.setIsPublic(isPublic)
                filtered.add(wrapper)
            }
        }
        return filtered
    }

    /**
     * Same first-wins deduplication by photo id, but without touching the public flag.
     */
    private fun removeDuplicate(wrappers: ArrayList<PhotoWrapper>): ArrayList<PhotoWrapper> {
        val ids = LinkedHashMap<Long, PhotoWrapper>()
        val filtered = ArrayList<PhotoWrapper>()
        for (wrapper in wrappers) {
            if (!ids.containsKey(wrapper.photo.id)) {
                ids[wrapper.photo.id] = wrapper
                filtered.add(wrapper)
            }
        }
        return filtered
    }

    /**
     * Removes only the first photo with the id. The break stops the loop right after the removal,
     * so iteration does not continue over a list that was just changed.
     */
    fun removePhoto(photoId: Long) = synchronized(lock) {
        for (photoWrapper in session!!.profile.photos) {
            if (photoWrapper.photo.id == photoId) {
                session!!.profile.photos.remove(photoWrapper)
                break
            }
        }
    }

    /**
     * Callers hold the lock. A slot is the position within the photo's own group, so public [a, b]
     * and private [c] give a=0, b=1, c=0. The result is then saved.
     */
    private fun reindexPhotos() {
        for (photoWrapper in publicPhotos) {
            photoWrapper.photo.slot = publicPhotos.indexOf(photoWrapper)
        }
        for (photoWrapper in privatePhotos) {
            photoWrapper.photo.slot = privatePhotos.indexOf(photoWrapper)
        }
        saveKernel(cachedSession!!)
    }

    private fun notifySessionReady(session: SessionData.Session) {
        RxEventBus.post(SessionReadyEvent(session))
    }

    fun updateTotals(totals: Totals) {
        // Only real totals reset the refresh clock and update the profile totals display.
        if (totals.isReal) {
            lastUserTotalsRefresh = System.currentTimeMillis()
            RxEventBus.post(UpdateMyProfileTotalsEvent(totals))
        }

        // Read before the merge below, so the comparison uses the timestamps from before this
        // update.
        val oldTimelineUpdatedAt = this.totals.timelineUpdatedAt
        val oldNotificationsUpdatedAt = this.totals.notificationsUpdatedAt
        // Needs a session; this throws if none exists.
        session!!.updateTotals(totals)
        saveKernel(session!!)

        client.chatsInteractor.syncWithMyProfileTotals(totals)

        val shouldDisplayActivityBadge = shouldDisplayActivityBadge(
            oldTimelineUpdatedAt,
            totals.timelineUpdatedAt,
            oldNotificationsUpdatedAt,
            totals.notificationsUpdatedAt
        )

        if (shouldDisplayActivityBadge) {
            session!!.totals.flagActivityUnread()
        }

        // Posted whether the result is true or false, so listeners can also clear the badge.
        RxEventBus.post(UpdateTimelineFeedBadgeEvent(shouldDisplayActivityBadge))
        updateNotificationBell(totals)
    }

    private fun updateNotificationBell(totals: Totals) {
        debugx("session: updateNotificationBell")
        // A bell event is posted only when the interactor returns a non-null decision.
        NotificationBellInteractor(context)
            .shouldDisplayBadge(totals)
            ?.let {
                RxEventBus.post(UpdateNotificationBellEvent(it))
            }
    }

    private fun shouldDisplayActivityBadge(
        oldTimelineUpdate: ZonedDateTime?, newTimelineUpdate: ZonedDateTime?,
        oldNotificationsUpdate: ZonedDateTime?, newNotificationsUpdate: ZonedDateTime?
    ): Boolean {
        return feedHeadHasChanged(oldTimelineUpdate, newTimelineUpdate)
                || feedHeadHasChanged(oldNotificationsUpdate, newNotificationsUpdate)
    }

    /**
     * A new timestamp with no old one counts as changed, as does 10:05 after 10:00. A missing new
     * timestamp never does.
     */
    private fun feedHeadHasChanged(oldFeedUpdate: ZonedDateTime?, newFeedUpdate: ZonedDateTime?): Boolean {
        return newFeedUpdate != null && (oldFeedUpdate == null || newFeedUpdate > oldFeedUpdate)
    }

    /**
     * Reads the file only while nothing is cached, and posts the ready event only if the restore
     * found a session.
     */
    fun onResume() {
        if (cachedSession == null) {
            cachedSession = restoreKernel(SessionData.Session::class.java)
            if (cachedSession != null) {
                notifySessionReady(cachedSession!!)
            }
        }
    }

    fun onCreate() {
        onResume()
    }

    /**
     * Receives the session from onSessionReady, either at once or when the ready event arrives.
     */
    interface SessionReadyCallback {
        fun onSessionReady(session: SessionData.Session)
    }

    companion object {
        /**
         * One minute, which is 60,000 ms.
         */
        private val USER_TOTALS_REFRESH_RATE = TimeUnit.MINUTES.toMillis(1)


        /**
         * One lock shared through the companion. Kotlin's synchronized is reentrant, so the photo
         * getters can lock again inside updatePhotos and the replace methods.
         */
        private val lock = Any()

        private var instance: SessionKernel? = null

        /**
         * Synchronized on the companion so that concurrent first calls build only one instance.
         * The instance keeps the application context, not the caller's context.
         */
        fun getInstance(context: Context): SessionKernel {
            return synchronized(this) {
                if (instance == null) {
                    val appContext = context.applicationContext

                    instance = SessionKernel(appContext)
                    instance!!.client = HornetApiClientImpl.getInstance(context)
                }
                instance!!
            }
        }
    }
}
