/*
 * Wraps a Retrofit Call so that enqueue reports every outcome as a successful retrofit Response
 * holding Response.Success or Response.Error. Transport failures become a RuntimeException with a
 * short message. Non-2xx statuses are matched against HornetError.ApiError codes and become a
 * HornetException, with UNSUPPORTED as the fallback. The other Call methods forward to the
 * delegate.
 */
package com.rensavik.commons.core.error_handling

import com.google.gson.GsonBuilder
import com.rensavik.commons.net.Response
import com.rensavik.commons.utils.ApiErrorUtil
import java.io.IOException
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException

// This entire class is to handle unsuccessful request responses
class ResultCall<T>(
    val delegate: Call<T>,
) : Call<Response<T>> {
    override fun cancel() = delegate.cancel()

    override fun enqueue(callback: Callback<Response<T>>) {
        delegate.enqueue(object : Callback<T> {

            override fun onFailure(call: Call<T>, throwable: Throwable) {
                // For any other throwable, localizedMessage may be null, which leaves the
                // RuntimeException without a message.
                val message = when (throwable) {
                    is IOException -> "No internet connection"
                    is HttpException -> "Something went wrong!"
                    else -> throwable.localizedMessage
                }

                // Failures are delivered through onResponse, not onFailure, so callers always
                // unwrap a Response value instead of handling a callback error.
                callback.onResponse(
                    this@ResultCall,
                    retrofit2.Response.success(
                        Response.Error(RuntimeException(message, throwable))
                    )
                )
            }

            override fun onResponse(call: Call<T>, response: retrofit2.Response<T>) {
                val statusCode = response.raw().code
                // Covers 2xx only. The body is passed as-is and may be null, so a 204 reply gives
                // Success(null), unlike execute's !!.
                if (response.raw().isSuccessful) {
                    callback.onResponse(
                        this@ResultCall,
                        retrofit2.Response.success(
                            statusCode,
                            Response.Success(response.body())
                        )
                    )
                } else {
                    // Scans every ApiError object by reflection on each failed response. Each is a
                    // data object, so objectInstance is non-null. For example, status 429 yields
                    // TOO_MANY_REQUESTS.
                    val error = HornetError.ApiError::class.sealedSubclasses
                        .map { it.objectInstance as HornetError.ApiError }
                        .firstOrNull { it.code == statusCode }
                        ?.let {
                            // Only a TEAPOT_MESSAGE match parses the error body as JSON into
                            // ApiErrorUtil.ApiError and attaches it as data. An absent body gives
                            // null data.
                            if (it is HornetError.TEAPOT_MESSAGE) {
                                val message = it.message
                                val code = it.code

                                val gson = GsonBuilder().create()
                                val data =
                                    gson.fromJson(
                                        response.errorBody()?.string(),
                                        ApiErrorUtil.ApiError::class.java
                                    )

                                HornetException(message, code, data)
                            } else {
                                HornetException(it)
                            }
                        }

                    // A status with no matching ApiError, such as 500, becomes
                    // HornetException(UNSUPPORTED) with code 0.
                    callback.onResponse(
                        this@ResultCall,
                        retrofit2.Response.success(
                            Response.Error(error ?: HornetException(HornetError.UNSUPPORTED))
                        )
                    )
                }
            }
        }
        )
    }

    override fun isExecuted(): Boolean = delegate.isExecuted

    /**
     * Wraps a fresh copy of the delegate so the clone can run independently of this call.
     */
    override fun clone(): Call<Response<T>> = ResultCall(delegate.clone())

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

    /**
     * A non-2xx response becomes Error with the ApiError matching its status, else UNSUPPORTED;
     * the error body is not parsed. The !! throws when a 2xx body is null.
     */
    override fun execute(): retrofit2.Response<Response<T>> {
        val response = delegate.execute()
        if (!response.isSuccessful) {
            val error = HornetError.ApiError::class.sealedSubclasses
                .map { it.objectInstance as HornetError.ApiError }
                .firstOrNull { it.code == response.code() }
            return retrofit2.Response.success(
                Response.Error(error?.let { HornetException(it) } ?: HornetException(HornetError.UNSUPPORTED))
            )
        }
        // Keeps the original 2xx status code in the wrapped response, as enqueue does.
        return retrofit2.Response.success(response.raw().code, Response.Success(response.body()!!))
    }
}
