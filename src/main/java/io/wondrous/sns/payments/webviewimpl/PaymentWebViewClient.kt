/*
 * WebViewClient for the payment page that relays page start, finish and error events to an
 * SnsMultiStateWebViewClient wrapping the multi-state view. It also keeps the back-press
 * callback's enabled flag in step with WebView history as resources load. http and https
 * navigations stay inside the WebView, and other schemes are handed to an external activity.
 */
package io.wondrous.sns.payments.webviewimpl

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import io.wondrous.sns.payments.paypal.WebViewOnBackPressedCallback
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateWebViewClient

class PaymentWebViewClient(
    multiStateView: SnsMultiStateView,
    private val onBackPressedCallback: WebViewOnBackPressedCallback
) : WebViewClient() {

    /**
     * The delegate is built once per client, and each page lifecycle override below relays to it
     * after the superclass call.
     */
    private val snsMultiStateWebViewClient = SnsMultiStateWebViewClient(multiStateView)

    override fun onLoadResource(view: WebView, url: String?) {
        super.onLoadResource(view, url)
        // This is refreshed on every resource load, so back presses are claimed only while the
        // WebView has history to return to.
        onBackPressedCallback.isEnabled = view.canGoBack()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        snsMultiStateWebViewClient.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        snsMultiStateWebViewClient.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        snsMultiStateWebViewClient.onReceivedError(view, errorCode, description, failingUrl)
    }

    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // This deprecated String overload goes through the same scheme check as the request
        // overload below.
        return openExternally(view, Uri.parse(url))
    }

    /**
     * Web (http/https) navigations stay in the WebView; other schemes are sent to an external
     * ACTION_VIEW activity, and returning true stops the WebView loading them.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return openExternally(view, request.url)
    }

    private fun openExternally(view: WebView, uri: Uri): Boolean {
        val scheme = uri.scheme
        // The comparison ignores case, so HTTPS links also stay in the WebView. A null scheme
        // matches neither value and falls through to the external intent.
        if (scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)) {
            return false
        }
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link; stay on the current page.
        }
        // Returns true even when no activity was found, so the WebView never loads a non-web link
        // itself.
        return true
    }
}
