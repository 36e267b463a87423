package io.wondrous.sns.levels.progress.viewer

import io.reactivex.Observable
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.levels.progress.common.LevelProgressSource
import javax.inject.Inject

class LevelViewerProgressSource @Inject constructor(
    private val repository: LevelRepository
) : LevelProgressSource {

    override fun catalog() =
        repository.getCatalog().map(LevelCatalogDto::toDomain)

    override fun userLevel(userId:String) : Observable<UserLevel> {
        val loadUserLevelsObservable = loadUserLevel(userId)
        // Each private user event reloads the level. switchMap drops a reload still running when a
        // newer event arrives.
        val userLevelsChangedObservable = repository.privateUserEvents.toObservable()
            .switchMap {
                loadUserLevel(userId)
            }

        // The first load and the event-driven reloads come out as one stream of domain levels.
        return loadUserLevelsObservable.mergeWith(userLevelsChangedObservable)
            .map(UserLevelDto::toDomain)
    }

    private fun loadUserLevel(userId: String): Observable<UserLevelDto> =
    repository
        .getUserLevel(userId)
        .filter {
            it.userId != null && it.currentLevel != null
        }
}
