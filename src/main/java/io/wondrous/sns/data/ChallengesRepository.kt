/*
 * Declares challenge operations: streaming a challenge by id and a user's challenges, claiming a
 * prize and marking onboarding shown as Completables, and a Flowable of private challenge realtime
 * messages.
 */
package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.wondrous.sns.data.challenges.UserChallenge
import io.wondrous.sns.data.challenges.catalog.Challenge
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.realtime.RealtimeMessage

interface ChallengesRepository {

    fun getChallengeById(challengeId: String): Observable<Challenge>
    fun getUserChallenges(@TmgUserId tmgUserId: String): Observable<List<UserChallenge>>

    fun claimPrize(challengeId: String): Completable
    fun onOnboardingShown(): Completable
    fun getPrivateChallengesEvents(): Flowable<RealtimeMessage>
}
