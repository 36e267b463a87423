package io.wondrous.sns.levels.progress.common

import io.reactivex.Observable
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.UserLevel

interface LevelProgressSource {
    /**
     * The levels of this kind (streamer or viewer), in any order.
     */
    fun catalog(): Observable<List<Level>>

    /**
     * A separate observable per user id. The catalog is not tied to a user.
     */
    fun userLevel(userId: String): Observable<UserLevel>
}
