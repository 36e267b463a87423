/*
 * Exposes static Parse helpers restricted to library use. fetchFromLocalDatastoreAsync runs
 * authentication on the Bolts background executor, blocking that thread until it completes, then
 * chains a local-datastore fetch of the object only if that step succeeded; an authentication
 * error faults the returned task instead. wait returns a task's result and is declared to throw
 * ParseException.
 */
package com.parse

import java.util.concurrent.Executor
import androidx.annotation.RestrictTo
import bolts.Continuation
import bolts.Task
import io.wondrous.sns.api.parse.ParseClient
import java.util.concurrent.Callable

@RestrictTo(RestrictTo.Scope.LIBRARY)
open class Hoist {
    companion object {
        @JvmStatic
        fun <T : ParseObject> fetchFromLocalDatastoreAsync(client: ParseClient, `object`: ParseObject): Task<T> =
                Task.call(Callable<Any?> { authenticateClient(client) }, Task.BACKGROUND_EXECUTOR)
                        .onSuccessTask(Continuation<Any?, Task<T>> { fetchObjectFromLocalDatastore(`object`, it) }, Executor(Runnable::run))

        @JvmStatic
        @Deprecated("Delegates to ParseUser.getCurrentUserAsync()")
        fun getCurrentUserAsync(): Task<ParseUser> {
            return ParseUser.getCurrentUserAsync()
        }

        // Blocks the background thread until the client is authenticated.
        private fun authenticateClient(client: ParseClient): Any? {
            client.parseSettings.authenticate().blockingAwait()
            return null
        }

        private fun <T : ParseObject> fetchObjectFromLocalDatastore(`object`: ParseObject, task: Task<Any?>): Task<T> =
                `object`.fetchFromLocalDatastoreAsync()

        @JvmStatic
        @Throws(ParseException::class)
        fun <T> wait(task: Task<T>): T = ParseTaskUtils.wait(task)
    }
}
