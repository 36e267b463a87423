/*
 * Maps a feed activity's action URI to the host it should open.
 */
package com.rensavik.android.commons

import com.rensavik.android.models.net.response.Activities
import java.net.URI

object FeedHelper {
    const val oepnWebView = "open_webview"
    const val hornetBaseUrl = "app-home.example"

    fun configureHostString(activity: Activities.Activity?): String {
        // A null or malformed action throws inside URI and is caught, giving a null host.
        val host = try {
            URI(activity?.action).host
        } catch (e: Exception) {
            null
        }

        return (host ?: hornetBaseUrl).replace(oepnWebView, hornetBaseUrl)
    }
}
