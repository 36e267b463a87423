package io.wondrous.sns.data

import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow
import io.wondrous.sns.data.model.scheduledshows.ScheduledShowsUserInfo

import kotlin.Unit

/**
 * Handles getting and managing scheduled shows.
 */
interface ScheduledShowsRepository {
    /**
     * Gets a list of [ScheduledShow] by their type
     * @param type Type of Scheduled Show to get a list of
     * @param localeLanguages Language codes of the shows to pull, null matches all languages
     * @param limit limit the number of returned scheduled shows
     * @param cursor start the next page from this cursor. null starts with latest
     * @return a [Single] of a [ScoredCollection] of [ScheduledShow]
     */
    fun getShows(limit: Int, type: String? = null, localeLanguages: List<String>? = null, cursor: String? = null):
            Single<ScoredCollection<ScheduledShow>>


    /**
     * Request to create a scheduled show from the parameters passed
     * @param title Show title entered by user
     * @param startTimesTamp Show start time entered by user
     * @return an [Observable] that emits on completion
     */
    fun createShow(title: String, description: String, startTimesTamp: Long): Observable<Unit>


    /**
     * Get a [ScheduledShow] model
     * @param uuid UUID of the show to fetch
     * @return an [Observable] of [ScheduledShow]
     */
    fun getShow(uuid: String): Observable<ScheduledShow>

    /**
     * Request to subscribe to a scheduled show
     * @param uuid UUID of the show to subscribe to
     * @return an [Observable] that emits on completion
     */
    fun subscribeToShow(uuid: String): Observable<Unit>

    /**
     * Request to unsubscribe from a scheduled show
     * @param uuid UUID of the show to unsubscribe from
     * @return an [Observable] that emits on completion
     */
    fun unsubscribeFromShow(uuid: String): Observable<Unit>


    /**
     * Request to edit a scheduled show from the parameters passed
     * @param title Show title entered by user
     * @param startTimesTamp Show start time entered by user
     * @return an [Observable] that emits on completion
     */
    fun editShow(title: String, description: String, startTimesTamp: Long, uuid: String): Observable<Unit>

    /**
     * Request to delete a scheduled show
     * @param uuid UUID of the show to delete
     * @return an [Observable] that emits on completion
     */
    fun deleteShow(uuid: String): Observable<Unit>

    /**
     * Request to report a scheduled show
     * @param uuid UUID of the show to report
     * @return an [Observable] that emits on completion
     */
    fun reportShow(uuid: String): Observable<Unit>

    /**
     * Get user info
     * This info is mostly to identify the users role and corresponding actions
     * @return an [Observable] of [ScheduledShowsUserInfo]
     */
    fun getUserInfo(): Observable<ScheduledShowsUserInfo>
}
