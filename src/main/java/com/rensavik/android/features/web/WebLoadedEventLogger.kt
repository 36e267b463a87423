/*
 * Logs a webscreen "loaded" analytics event at most once per instance. Callers set the public
 * fields first and then call onPageLoaded; later calls only write a debug line.
 */
package com.rensavik.android.features.web

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.ParameterType
import com.rensavik.android.analytics.being
import com.rensavik.android.commons.toPrettyJson
import com.rensavik.android.commons.extensions.debug

class WebLoadedEventLogger {
    var url = ""
    var nonce: String? = null
    var pageStarted: Long? = null
    var loaded = false
    var androidErrorCode: Int? = null
    var tap_timestamp: Long? = null
    var webscreen_config: Long? = null
    var signature_timestamp: Long? = null

    /**
     * The flag is checked and set before logging, so a second call on the same instance logs
     * nothing.
     */
    fun onPageLoaded() {
        if (!loaded) {
            debug("web>>w onPageLoaded webscreen_config=$webscreen_config", this)
            loaded = true

            // From here the local loaded names the event and shadows the Boolean field.
            // webscreen_config falls back to pageStarted: with webscreen_config null and
            // pageStarted 1700, the event carries 1700. Null values are passed through as given.
            val loaded = EventIn.Webscreen.Loaded(
                being(ParameterType.LongType("android_error_code"), androidErrorCode),
                being(ParameterType.LongType("tap_timestamp"), tap_timestamp),
                being(ParameterType.LongType("signature_timestamp"), signature_timestamp),
                being(ParameterType.LongType("webscreen_config"), webscreen_config ?: pageStarted),
                being(ParameterType.StringType("url"), url),
                being(ParameterType.StringType("nonce"), nonce),
            )
            debug("web>> ${loaded.toPrettyJson}", loaded)
            Analytics.log(loaded)
        } else {
            debug("web>> onPageLoaded ignore", this)
        }
    }
}
