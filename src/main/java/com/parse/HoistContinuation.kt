/*
 * Continues a Bolts task with a local-datastore query for SNSVideo follows whose follower is the
 * prior task's result and whose followee is a pointer to userId.
 */
package com.parse

import bolts.Continuation
import bolts.Task
import io.wondrous.sns.api.parse.model.ParseSnsFollow

internal class HoistContinuation (
    private val userId: String
) : Continuation<Any?, Task<List<ParseSnsFollow>>> {

    override fun then(task: Task<Any?>): Task<List<ParseSnsFollow>> =
            ParseQuery.getQuery(ParseSnsFollow::class.java).fromLocalDatastore()
                    .whereEqualTo("follower", task.result)
                    .whereEqualTo("type", "SNSVideo")
                    .whereEqualTo("followee", ParseObject.createWithoutData(ParseUser::class.java, userId))
                    .findInBackground()
}
