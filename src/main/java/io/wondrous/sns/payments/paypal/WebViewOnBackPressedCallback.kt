/*
 * Back-press handler that steps back through WebView history and disables itself once no history
 * remains.
 */
package io.wondrous.sns.payments.paypal

import android.webkit.WebView
import androidx.activity.OnBackPressedCallback

class WebViewOnBackPressedCallback(private val webView: WebView) : OnBackPressedCallback(webView.canGoBack()) {

    override fun handleOnBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            // Once disabled, it no longer takes later back presses.
            isEnabled = false
        }
    }
}
