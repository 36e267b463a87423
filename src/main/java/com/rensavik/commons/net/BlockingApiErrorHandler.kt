/*
 * Runs the service's API error handler, blocking the calling thread until it returns.
 */
package com.rensavik.commons.net

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class BlockingApiErrorHandler(private val service: RESTService<*, *>) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return runBlocking(EmptyCoroutineContext) {
            // Throws unless p1 is a non-null Int and p2 a non-null String.
            service.errorHandler.handleApiError(p1 as Int, p2 as String)
        }
    }

}
