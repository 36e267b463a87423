/*
 * Bridges page JavaScript to Kotlin. Each message string is parsed as JSON into a WebscreenEvent
 * and passed to postFunction, while text that fails to parse is dropped after a debug line. The
 * default postFunction ignores every event.
 */
package com.rensavik.android.features.webscreen

import android.webkit.JavascriptInterface
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.models.local.WebscreenEvent
import com.rensavik.android.utils.JsonUtils

class WebAppInterface(val postFunction: (WebscreenEvent) -> Unit = {}) {

    @JavascriptInterface
    fun postMessage(message: String) {
        debug("webkit>post] message=$message", this)
        val event: WebscreenEvent? = try {
            JsonUtils.fullFeaturedGsonInstance.fromJson(message, WebscreenEvent::class.java)
        } catch (e: Exception) {
            null
        }
        // Covers both a thrown parse error and a null result from Gson.
        if (event == null) {
            debug("webkit>post] ignored unparsable message", this)
            return
        }
        postFunction(
            event,
        )
    }
}
