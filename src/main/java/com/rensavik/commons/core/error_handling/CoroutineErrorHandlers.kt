/*
 * Launches a coroutine with an exception handler attached. The handler prints every uncaught
 * exception and acts only on retrofit HttpExceptions. A 461 response updates the RequestSigning
 * timestamp offset from its body and relaunches block in the same scope. A 401 or any other HTTP
 * code calls the optional ErrorHandler. Exceptions that are not HTTP errors are only printed.
 */
package com.rensavik.commons.core.error_handling

import com.rensavik.commons.net.errors.ApiTimestampError
import com.rensavik.commons.net.signing.RequestSigning
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.HttpURLConnection
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException

object CoroutineErrorHandlers {

    @JvmStatic
    fun CoroutineScope.launchWithErrorHandling(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        retry: Int = 0,
        handler: ErrorHandler? = null,
        block: suspend CoroutineScope.() -> Unit,
    ): Job {
        // The object is both the handler and its own context element. kotlinx consults it only for
        // uncaught exceptions of a root launch or a supervisor child. Otherwise the exception goes
        // to the parent job instead.
        val err = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(coroutineContext: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()


                if (exception is HttpException) {
                    when (exception.code()){
                        // The 461 body carries server time t, which becomes the signing offset
                        // before block is launched again with retry plus one, once only. An absent
                        // body skips the relaunch.
                        461 -> {
                            // Either the response or its error body may be null, which skips the
                            // whole 461 branch. string() consumes the body, so it can be read only
                            // once.
                            val errorBodyAsString = exception.response()?.errorBody()
                                ?.string()
                            errorBodyAsString?.let {
                                // A new Moshi instance is built for each 461 response.
                                // KotlinJsonAdapterFactory lets it map ApiTimestampError by
                                // reflection.
                                val mp = Moshi.Builder()
                                    .add(KotlinJsonAdapterFactory())
                                    .build()
                                val myModel = mp.adapter(ApiTimestampError::class.java).fromJson(errorBodyAsString)
                                        RequestSigning.setTimestampOffset(myModel?.t!!)
                                // Retry with the server-corrected timestamp offset
                                if (retry == 0) {
                                    launchWithErrorHandling(context, start, retry + 1, handler, block)
                                }
                            }
                        }

                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            // With a null handler, a 401 is only printed.
                            handler?.let {
                                Error("You don't have permission to do that")
                                it.handleError()
                            }
                        }

                        else -> {
                            handler?.let {
                                Error("Unknown Error")
                                it.handleError()
                            }
                        }
                    }
                }
            }
        }

        // err is added after context, so it replaces any CoroutineExceptionHandler the caller
        // passed in.
        return launch(context + err, start, block)
    }
}
