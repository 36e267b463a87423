package io.wondrous.sns.api.tmg.internal

import java.util.Locale
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the API the device's current language, so that server-made texts come in it.
 */
class LanguageHeaderInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read per request, so a language change while the app runs is picked up.
        val language = Locale.getDefault().toLanguageTag()
        val request = chain.request().newBuilder()
            .header("Accept-Language", language)
            .build()
        return chain.proceed(request)
    }
}
