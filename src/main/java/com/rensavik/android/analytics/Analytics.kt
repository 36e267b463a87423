/*
 * Routes app analytics events to Firebase Analytics and, when a beta logging gate is open, also
 * posts them as JSON to a separate HTTP endpoint through Retrofit. initializeWith must run first:
 * it creates the Firebase logger, reads the stored debug flag and builds the Retrofit service.
 * Until then the nullable logger and service make log and setScreen do nothing. log filters each
 * event, sends only APPROVED events to Firebase, and mirrors them to the HTTP service as name,
 * timestamp and parameter map. buildPurchaseBundle separately turns a package-level Referrer into
 * a purchase Bundle.
 */
package com.rensavik.android.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.features.debug_settings.DebugSettingsStore

import java.util.Date

import kotlin.jvm.JvmStatic

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

object Analytics : Callback<Void> {

    const val GUY_SCREEN = "guy"
    const val STORY_SCREEN = "story"
    const val PLACE_SCREEN = "place"
    const val PROFILE_SCREEN = "my_profile"
    const val FEED_SCREEN = "feed"
    const val CHAT_SCREEN = "chat"
    /**
     * Null until initializeWith runs; every use is a safe call, so events sent before init are
     * dropped instead of failing.
     */
    private var firebaseLogger: FirebaseAnalytics? = null

    interface AnalyticsService {
        @POST("event_android.json")
        fun submitEvent(@Body body: HashMap<String, Any>): Call<Void>
    }

    /**
     * Built only in initializeWith when the beta gate is open; otherwise it stays null and the
     * HTTP mirror in log and setScreen is skipped.
     */
    private var analyticsService: AnalyticsService? = null
    /**
     * Copy of the debug-settings flag read in initializeWith; it is only one half of the gate in
     * isBetaLoggingEnabled.
     */
    var isStoredBetaLoggingEnabled: Boolean = false

    open class Referrer(val referrer: String)

    // Premium Events
    class ScreenReferrer(referrer: String, screen: String) : Referrer(referrer) {
        companion object {
            /**
             * Turns an ad screen key into its premium label, e.g. "fans" gives "Followers"; an
             * unknown key such as "settings" comes back unchanged.
             */
            fun mapAdScreenToPremium(screen: String): String {
                return when (screen) {
                    "timeline" -> "Feed"
                    "profile" -> "My Profile"
                    "nearby" -> "Nearby"
                    "who_checked_me_out" -> "Who checked me out"
                    "inbox" -> "Inbox"
                    "mutuals" -> "Matches"
                    "favorites" -> "Favorites"
                    "fans" -> "Followers"
                    "discover" -> "Discover"
                    "explore" -> "Explore"
                    "new_guys" -> "New guys"
                    "suggested_guys" -> "The Doe Feature"
                    "followers_index" -> "Followers index"
                    "social_profile" -> "Social profile"
                    else -> screen
                }
            }
        }

        /**
         * The property holds the mapped label, not the raw constructor argument.
         */
        val screen = mapAdScreenToPremium(screen)
    }

    class AdReferrer(referrer: String, val adUnit: String, val isHouseAd: Boolean = false) : Referrer(referrer)

    @JvmStatic
    fun logPremiumViewed(value: String) {
        log(EventIn.Premium.Viewed("string" to value))
    }

    fun initializeWith(application: Application) {
        firebaseLogger = FirebaseAnalytics.getInstance(application)
        val debugSettings = DebugSettingsStore(application.applicationContext)
        // Read before the gate check below, which depends on it.
        isStoredBetaLoggingEnabled = debugSettings.isBetaLoggingEnabled()

        // The property is the text of the flavor comparison, so with the flavor "production" it
        // records "false".
        firebaseLogger?.setUserProperty("beta", ("production" == "beta").toString())
        firebaseLogger?.setUserProperty("build_flavor", "production")

        debugx("firebaonse.flavor production")
        debugx("firebaonse.app com.rensavik.android")
        debugx("firebaonse.isBeta = false")

        // The HTTP service is created only if the gate is open at init time; changing the stored
        // flag later does not build it.
        if (isBetaLoggingEnabled()) {
            val okHttpClient = OkHttpClient.Builder()
            val credential = Credentials.basic("YOUR_ANALYTICS_USER", "YOUR_ANALYTICS_PASSWORD")
            val client = okHttpClient.addInterceptor(AuthenticationInterceptor(credential)).build()
            val retrofit = Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://analytics-events.example")
                .build()

            analyticsService = retrofit.create(AnalyticsService::class.java)
        }
    }

    fun setScreen(activity: Activity, screen: String) {
        // The null third argument leaves the screen class to Firebase's default, the activity's
        // class.
        firebaseLogger?.setCurrentScreen(activity, screen, null)
        if (isBetaLoggingEnabled()) {
            // The timestamp is Date.toString() text, not epoch millis.
            analyticsService?.submitEvent(hashMapOf("event_name" to "Screen changed", "event_timestamp" to Date().toString(), "event_parameters" to hashMapOf<String, Any>("screen" to screen)))
                ?.enqueue(this)
        }
    }

    private fun isBetaLoggingEnabled(): Boolean {
        // Both must hold: the flavor string has to equal "beta" and the stored debug flag has to
        // be set.
        return "production" == "beta" && isStoredBetaLoggingEnabled
    }

    fun log(event: Event) {
        if (filterEvent(event)) return
        // IN_REVIEW and any other non-APPROVED acceptance end here without being sent anywhere.
        if (event.acceptance == EventAcceptance.APPROVED) {
            firebaseLogger?.logEvent(event.name, event.arguments)
        }
        if (event.acceptance == EventAcceptance.APPROVED && isBetaLoggingEnabled()) {
            // Copies the Bundle entries into a plain map for the Gson body converter; null values
            // are kept as entries.
            val hashParams = HashMap<String, Any?>()
            for (key in event.arguments.keySet()) {
                hashParams[key] = event.arguments[key]
            }
            analyticsService?.submitEvent(hashMapOf("event_name" to event.name, "event_timestamp" to Date().toString(), "event_parameters" to hashParams))
                ?.enqueue(this)
        }
    }

    private fun filterEvent(event: Event): Boolean {
        // ad events for the hpb and htb units are dropped, as are deprecated events
        if (event.screen == EventIn.Ad) {
            // Example: unitId "hpb" drops the event; "abc", or a non-String unitId whose cast
            // gives null, goes on to the deprecation check.
            val unit = event.arguments["unitId"]
            if ((unit as? String)?.let {
                    it == "hpb" || it == "htb"
                } == true) return true
        }
        return event.acceptance == EventAcceptance.DEPRECATED
    }

    override fun onFailure(call: Call<Void>, t: Throwable) {
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
    }

    /**
     * Adds the credential as Authorization, plus JSON Accept and Content-Type headers, to every
     * request; the token is used as given, so it must already be a full header value such as
     * Credentials.basic output.
     */
    class AuthenticationInterceptor(authToken : String) : Interceptor {
        private val authToken = authToken
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val original = chain.request()

            val request = original.newBuilder()
                .addHeader("Authorization", authToken)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .build()

            return chain.proceed(request)
        }
    }

    /**
     * Takes the package-level Referrer types, not the nested Analytics classes. AdReferrer("x",
     * "unit1", true) yields paywall "x", unitId "unit1" and house true; any other subclass yields
     * only paywall.
     */
    fun buildPurchaseBundle(referrer: com.rensavik.android.analytics.Referrer): Bundle {
        return Bundle(3).apply {
            putString("paywall", referrer.referrer)
            when(referrer) {
                is com.rensavik.android.analytics.ScreenReferrer -> {}
                is com.rensavik.android.analytics.AdReferrer -> {
                    putString("unitId", referrer.adUnit)
                    putBoolean("house", referrer.isHouseAd)
                }
            }
        }
    }
}
