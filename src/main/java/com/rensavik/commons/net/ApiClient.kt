/*
 * Sets up a shared REST service for a session type and also acts as its API error handler.
 * launchRESTService adds device and locale headers, creates the API service and posts any stored
 * token's session into internalSession. initialize must run once before any session appears. Its
 * observer calls sessionCreated for each non-null session, runs completeStartUp, and only then
 * republishes the session on externalSession. A null session calls sessionTerminated and clears
 * externalSession at once. handleApiError works from error codes: it can move the signing
 * timestamp offset, or show a server-sent message on the active activity.
 */
package com.rensavik.commons.net

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.rensavik.commons.core.HornetApplication
import com.rensavik.commons.core.error_handling.ErrorInterceptor
import com.rensavik.commons.core.error_handling.HornetError
import com.rensavik.commons.core.error_handling.ResultCallAdapterFactory
import com.rensavik.commons.net.errors.ApiErrorHandler
import com.rensavik.commons.net.errors.ApiTimestampError
import com.rensavik.commons.net.errors.TeapotMessage
import com.rensavik.commons.net.models.Session
import com.rensavik.commons.net.signing.RequestSigning
import com.rensavik.commons.utils.MoshiUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

abstract class ApiClient<SessionType: Session>(context: Context) : ApiErrorHandler {

    /**
     * Keeps the application context rather than the one passed in, so a long-lived client does not
     * hold an activity.
     */
    val context = context.applicationContext

    abstract val restService : RESTService<*, SessionType>

    /**
     * Only launchRESTService writes here, and only the observer registered in initialize reads it,
     * so subclasses cannot skip completeStartUp.
     */
    private val internalSession = MutableLiveData<SessionType>()

    /**
     * Gets a non-null session only after completeStartUp has returned for it, but gets null
     * straight after sessionTerminated.
     */
    val externalSession = MutableLiveData<SessionType>()

    abstract fun sessionCreated()

    abstract fun sessionTerminated()

    abstract suspend fun completeStartUp()

    private var isInitialized = false

    /**
     * Returns true for the timestamp and signature codes and false for every other code, including
     * the two message codes. It never returns null even though the type allows it.
     */
    override fun handleApiError(errorCode: Int, body: String): Boolean? {
        return when (errorCode) {
            HornetError.TIMESTAMP_INVALID.code -> {
                val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                val timestampValue = moshi.adapter(ApiTimestampError::class.java).fromJson(body)
                // If the parsed body or its t field is null, the !! throws instead of returning.
                RequestSigning.setTimestampOffset(timestampValue?.t!!)
                true
            }
            HornetError.SIGNATURE_INVALID.code -> {
                true
            }
            HornetError.TOO_MANY_REQUESTS.code -> {
                false
            }
            HornetError.TEAPOT_MESSAGE.code,
            HornetError.TEAPOT_MESSAGE_PLUS.code -> {
                val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                // A body that parses to null ends with false and no UI.
                val msg = moshi.adapter(TeapotMessage::class.java).fromJson(body) ?: return false
                val activity = HornetApplication.activeActivity
                // handleApiError can be reached from an OkHttp interceptor thread, so all fragment
                // and view work is posted to the UI thread. If there is no active activity,
                // nothing is shown and the result is still false.
                activity?.runOnUiThread {
                    if(errorCode == HornetError.TEAPOT_MESSAGE.code) {
                        val popup = HornetPopup(
                            title = msg.title,
                            message = msg.content,
                            buttonText = msg.footer ?: "OK",
                            onButtonClick = null,
                        )
                        // The popup cannot be dismissed except through its button, whose text
                        // falls back to "OK" when footer is null.
                        popup.isCancelable = false

                        // The cast throws ClassCastException if the active activity is not a
                        // FragmentActivity.
                        popup.show(
                            (activity as FragmentActivity).supportFragmentManager.beginTransaction(),
                            "GlobalErrorPopup"
                        )

                    } else {
                        // The plus variant shows only title and content, so footer is ignored.
                        activity.swipeDismissFragment(
                            title = msg.title,
                            message = msg.content
                        )
                    }

                }
                false
            }
            else -> false
        }
    }

    private suspend fun launchRESTService() {
        // Uri.encode is told to leave spaces alone, so a model such as "X 1" keeps its space while
        // other unsafe characters are percent-encoded.
        restService.addHeader("X-Device-Name", "%s %s".format(Uri.encode(Build.MANUFACTURER, " "), Uri.encode(Build.MODEL, " ")))
        restService.addHeader("X-Device-Identifier", Settings.Secure.getString(context.contentResolver, "android_id"))
        restService.addHeader("X-Device-Version", "Android ${Build.VERSION.RELEASE}")
        // Sends only the language code, such as "en", with no region.
        restService.addHeader("Accept-Language", Locale.getDefault().language)
        restService.addHeader("Accept", "application/json")

        val builder = OkHttpClient.Builder()
            .connectTimeout(12, TimeUnit.SECONDS)
            .readTimeout(12, TimeUnit.SECONDS)
            .writeTimeout(12, TimeUnit.SECONDS)
            .addInterceptor(ErrorInterceptor(object : ErrorHandler {
                override fun onError(error: HornetError) {
                    // Errors reported by the interceptor reach handleApiError with an empty body,
                    // and the Boolean it returns is discarded.
                    this@ApiClient.handleApiError(error.code, "")
                }
            }))
            .addInterceptor(restService.APIHeaderInterceptor(context))
            .addInterceptor(HttpLoggingInterceptor().apply {
                // BODY level logs the headers and full bodies of every request and response.
                level = HttpLoggingInterceptor.Level.BODY
            })

        Retrofit.Builder()
            .baseUrl(restService.getBaseUrl())
            .addConverterFactory(MoshiUtils.genericMoshiConverterFactory)
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .callFactory(builder.build())
            .build()

        restService.apiService = restService.createApiService()
        // postValue delivers later on the main thread. LiveData hands its latest value to
        // observers that register afterwards, so the observer added in initialize still sees this
        // stored session.
        restService.useToken()?.let { internalSession.postValue(it.data) }
    }

    suspend fun initialize () {
        // Repeated calls return early, but the flag is set only after the observer is registered.
        if(isInitialized) return
        launchRESTService()
        // observeForever must be called on the main thread and is never removed, so the observer
        // lives as long as this client.
        internalSession.observeForever { session ->
            if(session != null) {
                sessionCreated()
                // Start-up runs outside the observer so the main thread is not blocked. If
                // completeStartUp throws, externalSession is never updated for that session.
                GlobalScope.launch {
                    completeStartUp()
                    externalSession.postValue(session)
                }
            } else {
                sessionTerminated()
                externalSession.postValue(null)
            }
        }
        isInitialized = true

    }
}
