/*
 * Prepares a WebView for the web screen by enabling JavaScript and DOM storage, exposing the event
 * interface to page scripts and setting remote debugging.
 */
package com.rensavik.android.commons.factories

import android.content.pm.ApplicationInfo
import android.webkit.WebView
import com.rensavik.android.features.webscreen.WebAppInterface

class WebviewFactory: IWebviewFactory {
	fun configure(webView: WebView, eventInterface: WebAppInterface): WebView {
		webView.settings.run{
			javaScriptEnabled = true
			domStorageEnabled = true
		}
		webView.addJavascriptInterface(eventInterface, "androidListener")
		// This setter is static, so the app's debuggable manifest flag decides debugging for every
		// WebView in the process.
		WebView.setWebContentsDebuggingEnabled(
			(webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
		)
		return webView
	}
}
