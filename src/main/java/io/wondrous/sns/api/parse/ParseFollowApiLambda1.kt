/*
 * A Bolts continuation whose id picks the step: id 0 unpins the previous task's list of objects in
 * the background. Any other id turns a faulted task into a failed task, and otherwise yields a
 * task holding the current Parse user.
 */
package io.wondrous.sns.api.parse

import bolts.Continuation
import bolts.Task
import com.parse.ParseObject
import com.parse.ParseUser

class ParseFollowApiLambda1(
    private val id: Int
): Continuation<Any?, Any?> {

    override fun then(task: Task<Any?>): Any? {
        when(id) {
            0 -> return ParseObject.unpinAllInBackground(task.result as List<ParseObject?>?)
            else -> {
                if (task.isFaulted) {
                    return Task.forError<Any?>(task.error)
                }
                return Task.forResult(ParseUser.getCurrentUser())
            }
        }
    }
}
