/*
 * Declares level queries: a user's level profile and the level catalog as Observables, plus public
 * and private realtime message streams as Flowables, which support backpressure.
 */
package io.wondrous.sns.data

import io.reactivex.Flowable
import io.reactivex.Observable
import io.wondrous.sns.data.model.levels.LevelCatalog
import io.wondrous.sns.data.model.levels.UserLevelProfile
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.realtime.RealtimeMessage

interface LevelRepository {

    fun getUserLevel(@TmgUserId userId: String): Observable<UserLevelProfile>

    fun getUserEvents(@TmgUserId userId: String): Flowable<RealtimeMessage>

    fun getPrivateUserEvents(): Flowable<RealtimeMessage>

    fun getCatalog(): Observable<LevelCatalog>
}
