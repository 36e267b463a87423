/*
 * Builds a "web_view" message whose data is the WebViewData passed in.
 */
package com.rensavik.android.models.net.conversation

import org.threeten.bp.ZonedDateTime

/**
 * Skipping clientRef or dateCreated in Kotlin needs the last argument named.
 */
class WebViewMessage @JvmOverloads constructor(recipient: Long, sender: Long, clientRef: String? = null, dateCreated: ZonedDateTime? = null, webViewData: WebViewData)
    : Message<WebViewData>("web_view",recipient, sender, clientRef, dateCreated){

    init {
        data = webViewData
    }

    companion object {
        val dataType = WebViewData::class.java
    }
}
