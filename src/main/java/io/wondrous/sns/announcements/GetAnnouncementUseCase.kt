package io.wondrous.sns.announcements

import io.reactivex.Observable
import io.wondrous.sns.data.AnnouncementRepository
import io.wondrous.sns.data.model.announcement.Announcement
import javax.inject.Inject

/**
 * repo must stay public because the public inline function below is copied into callers and can
 * only reach public members.
 */
class GetAnnouncementUseCase @Inject constructor(
        @JvmField val repo: AnnouncementRepository
) {

    /** Emits the first announcement of type [T] that [matches]; fails with [NoSuchElementException] if none does. */
    inline fun <reified T : Announcement> getAnnouncement(crossinline matches: (T) -> Boolean): Observable<T> =
        repo.getAnnouncements()
            .map { announcements -> announcements.filterIsInstance<T>().first { matches(it) } }
}
