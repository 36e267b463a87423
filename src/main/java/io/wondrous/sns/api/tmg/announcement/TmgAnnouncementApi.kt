/*
 * Retrofit interface that requests one page of announcements from the "announcements" endpoint.
 * Retrofit omits the cursor query parameter when it is null.
 */
package io.wondrous.sns.api.tmg.announcement

import io.reactivex.Single
import io.wondrous.sns.api.tmg.announcement.model.TmgAnnouncementResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface TmgAnnouncementApi {

    @GET("announcements")
    fun getAnnouncements(
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String? = null,
    ): Single<TmgAnnouncementResponse>
}
