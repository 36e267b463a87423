/*
 * Declares one call that streams lists of announcements; its returned Observable should be used.
 */
package io.wondrous.sns.data

import androidx.annotation.CheckResult

import io.reactivex.Observable
import io.wondrous.sns.data.model.announcement.Announcement

interface AnnouncementRepository {

    @CheckResult
    fun getAnnouncements(): Observable<List<Announcement>>
}
