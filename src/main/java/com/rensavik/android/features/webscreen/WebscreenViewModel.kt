/*
 * Connects a webscreen to the app. JavaScript messages and URLs given to performAction end either
 * as close/submit events in latestEvent or as URIs passed to uriRouterService.
 * webLoadedEventLogger lives as long as the view model, so its once-only load log spans that whole
 * life.
 */
package com.rensavik.android.features.webscreen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.rensavik.android.features.web.WebLoadedEventLogger
import com.rensavik.android.models.local.WebscreenEvent
import com.rensavik.android.services.UriRouterService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WebscreenViewModel @Inject constructor(
    app: Application,
    val uriRouterService: UriRouterService?,
) : AndroidViewModel(app) {
    val webLoadedEventLogger = WebLoadedEventLogger()

    /**
     * The WebView calls JavaScript interfaces off the main thread, so results use postValue.
     * latestEvent is declared below but read only when the lambda runs, after construction. A
     * post_back with a null action, and any unknown event name, does nothing.
     */
    val eventInterface = WebAppInterface { webscreenEvent ->
        when (webscreenEvent.event) {
            "close", "submit" -> {
                latestEvent.postValue(webscreenEvent)
            }
            "post_back" -> {
                webscreenEvent.action?.let { url ->
                    uriRouterService?.handleUri(url)
                }
            }
            else -> Unit
        }
    }

    /**
     * Starts out holding a "config" event, so each observer receives it when it first observes.
     */
    val configEvent = MutableLiveData(WebscreenEvent("config"))
    val latestEvent = MutableLiveData<WebscreenEvent>()

    /**
     * Mirrors the JavaScript path: "close" and "submit" become events, any other non-null string
     * goes to the router, and null is ignored.
     */
    fun performAction(url: String?) {
        if (url == "close") {
            latestEvent.postValue(WebscreenEvent("close"))
        } else if (url == "submit") {
            latestEvent.postValue(WebscreenEvent("submit"))
        } else {
            url?.let { uriRouterService?.handleUri(it) }
        }
    }
}
