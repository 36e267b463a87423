/*
 * Builds a Retrofit service on an OkHttp client with 12-second timeouts, a header interceptor and
 * a basic logging interceptor whose lines go to Crashlytics.log. The base URL gets a trailing
 * slash in init before Retrofit is built, because Retrofit rejects base URLs not ending in "/".
 * The header interceptor reads the token and location through getters on every request, so changes
 * take effect without rebuilding the client. postAdHocCampaignPostBack wraps its map in a request
 * object and delegates to the generated service.
 */
package com.rensavik.android.net

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.models.net.request.AdhocCampaignPostBackRequest
import com.rensavik.android.utils.PrefsDecorator

import io.reactivex.Completable

import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceInteractor(
    val context: Context,
    baseUrl: String = "https://api.example/api/v3/"
) :
    ApiServiceInterface {
    private var baseUrl: String = baseUrl
    val TAG = javaClass.name
    private val service: HornetApiService

    /**
     * A new PrefsDecorator is built on each access, so every request reads the current stored
     * token.
     */
    private val prefs: PrefsDecorator
        get() = PrefsDecorator(context)

    /**
     * Queried per request; when it is null the location header is left out.
     */
    private val latlng: LatLng?
        get() = HornetApiClientImpl.getInstance(context).latlng

    init {
        if (!baseUrl.endsWith("/")) {
            this.baseUrl += "/"
        }

        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Crashlytics.log(
                    Log.INFO,
                    TAG,
                    message
                )
            }
        })
        // BASIC logs only the request and response lines, not headers or bodies.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        // The header interceptor is added first, so the logging interceptor receives the request
        // with headers already attached.
        val client = OkHttpClient.Builder()
            .connectTimeout(12, TimeUnit.SECONDS)
            .readTimeout(12, TimeUnit.SECONDS)
            .writeTimeout(12, TimeUnit.SECONDS)
            .addInterceptor(APIHeaderInterceptor())
            .addInterceptor(loggingInterceptor)
            .build()

        // createAsync makes calls run through OkHttp's async enqueue, so subscribers need no
        // scheduler for the network call itself.
        service = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(getGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .client(client)
            .baseUrl(this.baseUrl)
            .build()
            .create(HornetApiService::class.java)
    }


    override fun postAdHocCampaignPostBack(params: Map<String, Any>?): Completable {
        // A null map is sent as an empty one.
        return service.postAdHocCampaignPostBack(AdhocCampaignPostBackRequest(params.orEmpty()))
    }

    // Adds auth, locale, location and device headers to every request
    inner class APIHeaderInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val builder = originalRequest.newBuilder()

            // An empty or missing token omits the Authorization header entirely.
            if (!TextUtils.isEmpty(prefs.accessToken().getOr("")))
                builder.addHeader("Authorization", "Hornet ${prefs.accessToken().getOr("")}")

            val currentLocale = Locale.getDefault()
            // Only the language code is sent, for example "en" rather than "en-US".
            val languageTag = currentLocale.language

            builder.addHeader("Accept-Language", languageTag)
            builder.addHeader("Accept", "application/json")

            latlng?.also {
                // Locale.US keeps a dot as decimal separator, so 59.9, 10.75 becomes "59.900000,
                // 10.750000".
                val latlngString = String.format(Locale.US, "%f, %f", it.latitude, it.longitude)
                builder.addHeader("X-Device-Location", latlngString)
            }

            try {
                // Any failure looking up the ID skips this header without failing the request.
                val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                builder.addHeader("X-Device-Identifier", "" + deviceId)
            }catch (e: Throwable) {

            }

            builder.addHeader("X-Client-Version", String.format("Android %s", "7.0.7"))
            builder.addHeader(
                "X-Device-Name", String.format(
                    "%s %s",
                    encodeForHeaderValue(Build.MANUFACTURER),
                    encodeForHeaderValue(Build.MODEL)
                )
            )

            // Bypasses any response cache so every call reaches the server.
            builder.cacheControl(CacheControl.FORCE_NETWORK)

            val request = builder.build()
            return chain.proceed(request)
        }

        /**
         * Keeps spaces but percent-encodes other unsafe characters, since OkHttp rejects non-ASCII
         * header values.
         */
        private fun encodeForHeaderValue(rawValue: String): String = Uri.encode(rawValue, " ")
    }
}
