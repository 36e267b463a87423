/*
 * Supplies the viewer part of the level data to the level progress screens, reading both the
 * catalog and the user level from LevelRepository.
 */
package io.wondrous.sns.levels.progress.viewer

import io.reactivex.Observable
import io.wondrous.sns.data.LevelRepository
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.levels.progress.common.LevelProgressSource
import javax.inject.Inject

class LevelViewerProgressSource @Inject constructor(
    private val repository: LevelRepository
) : LevelProgressSource {

    override fun catalog(): Observable<List<Level>> =
        repository.getCatalog().map { it.viewer }

    override fun userLevel(userId: String): Observable<UserLevel> {
        val loadUserLevelsObservable = loadUserLevel(userId)
        val userLevelsChangedObservable = repository.getPrivateUserEvents().toObservable()
            .switchMap {
                loadUserLevel(userId)
            }

        // Emits the first load, then a fresh load after each private user event; switchMap drops a
        // reload still in progress when a newer event arrives.
        return loadUserLevelsObservable.mergeWith(userLevelsChangedObservable)
    }

    // Users without a viewer level are skipped.
    private fun loadUserLevel(userId: String): Observable<UserLevel> =
        repository
            .getUserLevel(userId)
            .filter { it.viewer != null }
            .map { it.viewer!! }
}
