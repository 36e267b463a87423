package com.rensavik.commons.feature.webscreen

import android.webkit.JavascriptInterface
import com.rensavik.commons.feature.webscreen.models.WebScreenEvent
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.IOException

class WebAppInterface(
    val postFunction: (WebScreenEvent) -> Unit = { }
) {

    // JavaScript in the page calls this on a WebView background thread, not the main thread.
    @Throws(IOException::class)
    @JavascriptInterface
    fun postMessage(message: String){
        val moshi: Moshi = Moshi.Builder().apply { add(KotlinJsonAdapterFactory()) }.build()
        // A JSON null message decodes to null, and a malformed one is ignored, so nothing is posted.
        runCatching { moshi.adapter(WebScreenEvent::class.java).fromJson(message) }.getOrNull()?.let {
            postFunction(it)
        }
    }

}
