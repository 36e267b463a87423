/*
 * Declares goal operations: create one for a broadcast with title, type and amount, end one by id,
 * and stream a user's goal updates as a Flowable.
 */
package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Flowable
import io.wondrous.sns.data.model.goals.GoalUpdateMessage
import io.wondrous.sns.data.model.userids.TmgUserId

interface GoalsRepository {

    fun createGoal(broadcastId: String, title: String, type: String, amount: Int): Completable

    fun endGoal(challengesId: String): Completable

    fun getUserEvents(@TmgUserId userId: String): Flowable<GoalUpdateMessage>
}
