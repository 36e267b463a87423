/*
 * Wraps an asynchronous OkHttp GET in an RxJava Single that emits the response body's byte stream.
 * Each subscription builds and enqueues its own call. A 404 becomes NotFoundException, any other
 * unsuccessful code becomes IOException, transport failures pass through unchanged, and disposing
 * the Single cancels the call. The OkHttps object offers the same call to Java as a static method.
 */
package com.meetme.util.okhttp

import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

fun OkHttpClient.loadFromUrl(url: String): Single<InputStream> {
    return Single.create(SingleOnSubscribe {
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        val call = this@loadFromUrl.newCall(request)
        val followTheCall = object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // A missing resource is reported as NotFoundException, so callers can fall back.
                when {
                    response.code == HttpURLConnection.HTTP_NOT_FOUND -> {
                        // Failing responses are closed before the error is sent. On success the
                        // body is left open, and the subscriber owns the stream and its closing.
                        response.close()
                        it.tryOnError(NotFoundException(url))
                    }
                    !response.isSuccessful -> {
                        response.close()
                        it.tryOnError(IOException("HTTP ${response.code} for $url"))
                    }
                    else -> it.onSuccess(response.body!!.byteStream())
                }
            }

            override fun onFailure(call: Call, exception: IOException) {
                // tryOnError drops the error when the subscriber has already disposed, for example
                // when a cancel leads to onFailure.
                it.tryOnError(exception)
            }
        }
        call.enqueue(followTheCall)
        // Disposing cancels the call, and OkHttp then reports that through onFailure.
        it.setCancellable {
            call.cancel()
        }
    })
}

/**
 * The same helpers in call form (`OkHttps.loadFromUrl(client, url)`).
 */
object OkHttps {
    @JvmStatic
    fun loadFromUrl(client: OkHttpClient, url: String): Single<InputStream> = client.loadFromUrl(url)
}
