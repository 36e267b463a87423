/*
 * Turns the scheduled-show API's Rx responses into the repository's domain types. Read calls map
 * each API model through TmgConverter. Write calls end as an Observable<Unit> that emits once the
 * API call succeeds. Edit and create errors are converted with convertScheduledShowsException;
 * delete, report, subscribe and unsubscribe errors pass through unchanged.
 */
package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.scheduledshows.TmgScheduledShowsApi
import io.wondrous.sns.api.tmg.scheduledshows.model.TmgCreateShowRequest
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow
import io.wondrous.sns.data.model.scheduledshows.ScheduledShowsUserInfo
import io.wondrous.sns.data.tmg.converter.TmgConverter

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgScheduledShowsRepository @Inject constructor(
    private val api: TmgScheduledShowsApi,
    private val converter: TmgConverter
) : ScheduledShowsRepository {
    override fun getUserInfo(): Observable<ScheduledShowsUserInfo> = api.getUserInfo()
        .map { converter.convertScheduledShowsUserInfo(it) }
        .toObservable()

    /**
     * localeLanguages is sent as one comma-joined string, so ["en", "de"] becomes "en,de". A null
     * list stays null, and an empty list becomes an empty string.
     */
    override fun getShows(
        limit: Int,
        type: String?,
        localeLanguages: List<String>?,
        cursor: String?
    ): Single<ScoredCollection<ScheduledShow>> = api.getShows(
        limit,
        type,
        localeLanguages?.joinToString(","),
        cursor
    ).map {
        // The cursor is copied unchanged from the response, so the caller passes it back to fetch
        // the next page.
        ScoredCollection(
            it.items.map(converter::convertScheduledShow),
            it.nextCursor
        )
    }

    override fun getShow(uuid: String): Observable<ScheduledShow> = api.getShow(uuid)
        .map(converter::convertScheduledShow)
        .toObservable()

    /**
     * The Completable is mapped to an Observable that emits a single Unit after completion. Errors
     * are replaced by the converted exception before andThen, so no Unit is emitted on failure.
     */
    override fun editShow(title: String, description: String, startTimesTamp: Long, uuid: String): Observable<Unit> {
        return api.editShow(TmgCreateShowRequest(title, description, startTimesTamp), uuid)
            .onErrorResumeNext { error ->
                Completable.error(converter.convertScheduledShowsException(error))
            }
            .andThen(Observable.just(Unit))
    }

    /**
     * A new random UUID string is generated for every call, so two calls with the same title never
     * share that value.
     */
    override fun createShow(title: String, description: String, startTimesTamp: Long): Observable<Unit> = api.createShow(
        TmgCreateShowRequest(title, description, startTimesTamp),
        UUID.randomUUID().toString()
    )
        .onErrorResumeNext { error ->
            Single.error(converter.convertScheduledShowsException(error))
        }
        .toObservable()

    /**
     * Here and in the three methods below, a failure reaches the subscriber as the raw API error,
     * without conversion.
     */
    override fun deleteShow(uuid: String): Observable<Unit> = api.deleteShow(uuid)
        .andThen(Observable.just(Unit))

    override fun reportShow(uuid: String): Observable<Unit> = api.reportShow(uuid)
        .andThen(Observable.just(Unit))

    override fun subscribeToShow(uuid: String): Observable<Unit> = api.subscribeToShow(uuid)
        .andThen(Observable.just(Unit))

    override fun unsubscribeFromShow(uuid: String): Observable<Unit> = api.unsubscribeFromShow(uuid)
        .andThen(Observable.just(Unit))
}
