package io.wondrous.sns.levels.progress.common

import io.reactivex.Observable

interface LevelProgressSource {
    fun catalog(): Observable<LevelCatalog>
    /**
     * A separate observable per user id. The catalog is not tied to a user.
     */
    fun userLevel(userId: String): Observable<UserLevelProgress>
}
