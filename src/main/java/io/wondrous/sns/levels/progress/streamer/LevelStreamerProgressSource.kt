/*
 * Streamer-side LevelProgressSource: the catalog is narrowed to streamer levels, and the user's
 * streamer level is loaded once and then again after every private user event.
 */
package io.wondrous.sns.levels.progress.streamer

import io.reactivex.Observable
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.levels.progress.common.LevelProgressSource
import javax.inject.Inject

class LevelStreamerProgressSource @Inject constructor(private val repository: LevelRepository) : LevelProgressSource {

    override fun catalog(): Observable<List<Level>> =
        repository.getCatalog().map { it.streamer }

    // Users without a streamer level are skipped.
    private fun loadUserLevel(@TmgUserId userId: String): Observable<UserLevel> =
        repository.getUserLevel(userId)
            .filter { it.streamer != null }
            .map { it.streamer!! }

    /**
     * mergeWith runs the first load and the event-driven reloads side by side, so their emissions
     * can interleave; switchMap drops a reload still in flight when a newer event arrives.
     */
    override fun userLevel(@TmgUserId userId: String): Observable<UserLevel> =
        loadUserLevel(userId)
            .mergeWith(
                repository.getPrivateUserEvents()
                    .toObservable()
                    .switchMap { loadUserLevel(userId) }
            )
}
