/*
 * Builds a Retrofit client for the video call API and uses it to send block requests. At
 * construction the stored access token is read once. An OkHttp client is then set up whose first
 * interceptor adds auth, locale, device and client headers to every request before the logging
 * interceptor sees it. Retrofit binds that client to the base host and creates the service proxy
 * that blockVideoCall delegates to.
 */
package com.rensavik.android.net

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.api.ApiHosts
import com.rensavik.android.features.api.ApiRetrofitServiceBuilder
import com.rensavik.android.features.api.CrashlyticsLogger
import com.rensavik.android.features.video_chat.VideoCallHandler
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.commons.core.error_handling.ResultCallAdapterFactory
import com.rensavik.commons.utils.MoshiUtils
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@StabilityInferred(parameters = 0)
class HornetApiMicroClient(val context: Context) : VideoCallHandler {
    val hornetApiService: VideoCallApiService
    /**
     * Read once at construction, and because it is a val, every later request carries this same
     * token even if the stored prefs change.
     */
    val authToken: String? = PrefsDecorator(context).accessToken().getOr("")

    inner class APIHeaderInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val builder = (chain as RealInterceptorChain)
                .request()
                .newBuilder()
                .addHeader("Authorization", "Hornet $authToken")
                .addHeader("Accept-Language", Locale.getDefault().language)
                .addHeader("Accept", "application/json")
                .addHeader("X-Device-Identifier", "" + Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
                .addHeader("X-Device-Version", "Android ${Build.VERSION.RELEASE}")
                .addHeader("X-Client-Version", String.format("Android %s", "9.34.1"))
                .addHeader("X-Device-Name", String.format("%s %s",
                    Uri.encode(Build.MANUFACTURER, " "),
                    Uri.encode(Build.MODEL, " "))
                )
                .cacheControl(CacheControl.FORCE_NETWORK)
            return chain.proceed(builder.build())
        }
    }

    init {
        val apiRetrofitServiceBuilder = ApiRetrofitServiceBuilder()
        val authHeaderInterceptor = APIHeaderInterceptor()
        val loggingInterceptor = HttpLoggingInterceptor(CrashlyticsLogger(apiRetrofitServiceBuilder))
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        val client = OkHttpClient.Builder().run {
            connectTimeout(24, TimeUnit.SECONDS)
            writeTimeout(24, TimeUnit.SECONDS)
            readTimeout(24, TimeUnit.SECONDS)
            // Application interceptors run in the order they are added, so the logger receives the
            // request with these headers already attached.
            addInterceptor(authHeaderInterceptor)
            addInterceptor(loggingInterceptor)
            build()
        }

        Retrofit.Builder().run {
            // Retrofit uses the first converter factory, in the order added, that can handle a
            // type, so this custom factory takes priority over Gson and the generic Moshi one.
            addConverterFactory(CustomMoshiAdapterFactory.factory)
            addConverterFactory(GsonConverterFactory.create(SimpleDi.gson))

            addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            addConverterFactory(MoshiUtils.genericMoshiConverterFactory)
            addCallAdapterFactory(ResultCallAdapterFactory())
            callFactory(client)
            baseUrl(ApiHosts.baseUrl)
            // Assigning the val here is allowed because run executes its block exactly once in
            // place, so the property is definitely initialized.
            hornetApiService = build().create(VideoCallApiService::class.java)
        }
    }

    override suspend fun blockVideoCall(id: Long): com.rensavik.commons.net.Response<com.rensavik.android.models.net.video_chat.DirectVideoCallBlockWrapper> =
        hornetApiService.blockVideoCall(com.rensavik.android.models.net.video_chat.VideoCallBlockRequest(id))
}
