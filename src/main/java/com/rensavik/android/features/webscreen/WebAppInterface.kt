package com.rensavik.android.features.webscreen

import android.webkit.JavascriptInterface
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.models.local.WebscreenEvent
import com.rensavik.android.utils.JsonUtils

class WebAppInterface(val postFunction: (WebscreenEvent) -> Unit = {}) {

    @JavascriptInterface
    fun postMessage(message: String) {
        debug("webkit>post] message=$message", this)
        postFunction(
            JsonUtils.fullFeaturedGsonInstance.fromJson(message, WebscreenEvent::class.java)!!,
        )
    }
}
