/*
 * Reads a given annotation from the Retrofit service method that created an OkHttp request, or
 * null when absent.
 */
package io.wondrous.sns.api.tmg.util

import okhttp3.Request
import retrofit2.Invocation

object Requests {
    inline fun <reified T : Annotation> Request.annotation(): T? {
        return tag(Invocation::class.java)?.method()?.annotations?.firstOrNull { it is T } as T?
    }
}
