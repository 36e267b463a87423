/*
 * Mirrors a WebView's page loads onto an SnsMultiStateView: a page start shows loading, and a page
 * finish shows either content or a generic error, depending on what onReceivedError recorded in
 * between. URL overriding is left to the supplied handler.
 */
package io.wondrous.sns.ui.views.multistateview

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

class SnsMultiStateWebViewClient(
    private val multiStateView: SnsMultiStateView,
    private val shouldOverrideUrlLoadingHandler: (view: WebView, url: String) -> Boolean = DoNotOverrideUrlLoadingHandler
) : WebViewClient() {

    /**
     * Reset at each page start, so only an error from the current load matters.
     */
    private var errorLoading = false

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        if (errorLoading) {
            multiStateView.showErrorGeneric()
        } else {
            multiStateView.enableRefreshing(false)
            multiStateView.showContent()
        }
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        errorLoading = false
        multiStateView.showLoading()
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        // Only SSL handshake, connect and host lookup failures count; any other error code sets
        // the flag back to false.
        errorLoading = errorCode == ERROR_FAILED_SSL_HANDSHAKE || errorCode == ERROR_CONNECT || errorCode == ERROR_HOST_LOOKUP
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = shouldOverrideUrlLoadingHandler(view, url)
}
