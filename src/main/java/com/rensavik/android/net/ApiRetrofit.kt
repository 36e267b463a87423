/*
 * Sets shared headers on every outgoing OkHttp request. The inner interceptor copies the caller's
 * header map, then adds language, JSON accept, optional location, device, OS, client and
 * device-name headers, and forces a network fetch. It reads the context and header map of the
 * enclosing instance, so it is created through an ApiRetrofit object.
 */
package com.rensavik.android.net

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.rensavik.android.commons.constant.Constants
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException
import java.util.Locale

class ApiRetrofit(@JvmField val context: Context, baseUrl: String = Constants.BASE_URL, @JvmField val headers: Map<String, String>?)
{
    /**
     * CrashlyticsLogger uses this as its log tag.
     */
    @JvmField
    val TAG: String = ApiRetrofit::class.java.name

    // Adds the custom, locale, location, device and client headers to every request and bypasses the cache.
    inner class APIHeaderInterceptor : Interceptor
    {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response
        {
            // Requires OkHttp's own chain type; any other Chain implementation fails this cast
            // with ClassCastException.
            val realChain = chain as RealInterceptorChain

            val original = realChain.request()
            val requestBuilder: Request.Builder = original.newBuilder()
            val customHeaders = headers
            if (customHeaders != null)
            {
                for ((key, value) in customHeaders)
                {
                    // addHeader appends rather than replaces, so a caller key that matches a
                    // header added below is sent twice.
                    requestBuilder.addHeader(key, value)
                }
            }
            requestBuilder.addHeader("Accept-Language", Locale.getDefault().language)
            requestBuilder.addHeader("Accept", "application/json")

            if (HornetApiClientImpl.getInstance(context).latlng != null)
            {
                // Locale.US keeps a dot as the decimal separator, and %f gives six decimals, so
                // 59.9 and 10.75 become "59.900000, 10.750000".
                requestBuilder.addHeader("X-Device-Location", String.format(Locale.US, "%f, %f", HornetApiClientImpl.getInstance(context).latlng!!.latitude, HornetApiClientImpl.getInstance(context).latlng!!.longitude))
            }

            try
            {
                // If reading the ID throws, the request still goes out, only without this header.
                requestBuilder.addHeader("X-Device-Identifier", "" + Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
            }
            catch (e: Throwable)
            {
            }
            requestBuilder.addHeader("X-Device-Version", "" + "Android " + Build.VERSION.RELEASE)
            requestBuilder.addHeader("X-Client-Version", String.format("Android %s", "9.34.1"))
            // Uri.encode percent-encodes characters outside its allowed set but leaves spaces as
            // they are, so "Pixel 7" stays "Pixel 7".
            requestBuilder.addHeader("X-Device-Name", String.format("%s %s", Uri.encode(Build.MANUFACTURER, " "), Uri.encode(Build.MODEL, " ")))

            requestBuilder.cacheControl(CacheControl.FORCE_NETWORK)
            val request: Request = requestBuilder.build()
            return realChain.proceed(request)
        }
    }

    companion object
}
