package com.rensavik.commons.net

import android.content.Context
import com.rensavik.commons.net.errors.ApiErrorHandler
import com.rensavik.commons.net.models.Session
import com.rensavik.commons.net.signing.RequestSigning
import java.io.IOException
import java.util.HashMap
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.internal.http.RealInterceptorChain

/**
 * Base REST service.
 * @param errorHandler the [ApiErrorHandler]
 */
abstract class RESTService<ServiceType : ApiService, SessionType: Session>(val errorHandler: ApiErrorHandler) {
    /**
     * Return the base url this service refers to.
     */
    abstract val baseUrl: String

    abstract val requestSignature: RequestSigning.Signature

    /**
     * @return the token
     */
    abstract fun useToken(): Any?

    /**
     * Creates the api service.
     */
    abstract fun createApiService(): ApiService

    /**
     * Returns the api service
     */

    lateinit var apiService: ServiceType

    val headerValues: HashMap<String, String> = HashMap()

    /**
     * Add a header value to be passed to all calls to the given service.
     * @param key
     * @param value
     */
    fun addHeader(key: String, value: String) {
        // A repeated key replaces the earlier value. Calls made afterwards pick it up because the
        // interceptor reads the map on every request.
        synchronized(headerValues) {
            headerValues[key] = value
        }
    }

    inner class APIHeaderInterceptor(val context: Context) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val original = (chain as RealInterceptorChain).request()

            // Request customization: add request headers
            val requestBuilder = original.newBuilder()
            // addHeader appends, so a key already on the request ends up with two values. HashMap
            // order makes header order across keys unfixed.
            val headerSnapshot = synchronized(headerValues) { HashMap(headerValues) }
            for (headerKey in headerSnapshot.keys) {
                val header = headerSnapshot[headerKey]
                if (header != null) {
                    requestBuilder.addHeader(headerKey, header)
                }
            }
            // The signature property is read again for every request.
            with(requestSignature) {
                requestBuilder.addHeader("X-s-n", n)
                requestBuilder.addHeader("X-s-s", s)
                requestBuilder.addHeader("X-s-t", t.toString())
            }
            // Bypasses any response cache, so every call goes to the network.
            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK)

            val request = requestBuilder.build()
            return chain.proceed(request)
        }

    }
}
