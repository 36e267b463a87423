package io.wondrous.sns.levels.progress.streamer

import io.reactivex.Observable
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.levels.progress.common.LevelProgressSource
import javax.inject.Inject

class LevelStreamerProgressSource @Inject constructor(private val repository: LevelRepository) : LevelProgressSource {

    override fun catalog(): Observable<LevelGroupsCatalog?> =
        repository.catalog
            .map<LevelGroupsCatalog?> { it }


    private fun loadUserLevel(@TmgUserId userId: String): Observable<LevelWrapper<StreamerLevelDetails>> =
        repository.getUserLevel(userId)
            .filter { user -> user.details is StreamerLevelDetails }
            .map { wrapper -> wrapper.copy(details = wrapper.details as StreamerLevelDetails) }

    /**
     * The level is emitted once, then reloaded on each private user event. switchMap abandons an
     * unfinished reload when a newer event arrives.
     */
    override fun userLevel(@TmgUserId userId: String): Observable<LevelWrapper<StreamerLevelDetails>?> =
        loadUserLevel(userId)
            .mergeWith(
                repository.privateUserEvents
                    .toObservable()
                    .switchMap { loadUserLevel(userId) }
            )
            .map<LevelWrapper<StreamerLevelDetails>?> { it }
}
