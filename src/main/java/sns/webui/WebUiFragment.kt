/*
 * Hosts a full-size WebView with JavaScript and DOM storage enabled. It loads the url argument
 * unless saved WebView state restores the page. A back callback tied to the view lifecycle is
 * enabled whenever the page has history, kept current by the client's visited-history hook. Back
 * therefore steps through pages until none is left, then leaves the fragment. The WebView
 * reference is held only while the view exists.
 */
package sns.webui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import sns.webui.web.internal.WebViewOnBackPressedCallback

/**
 * Shows the page at the "arguments:url" argument in a WebView; the back button walks the page's
 * history before it leaves the fragment.
 */
class WebUiFragment : Fragment() {

    companion object {
        const val ARG_URL = "arguments:url"
    }

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view as WebView
        this.webView = webView
        val backCallback = WebViewOnBackPressedCallback(webView)
        // Bound to viewLifecycleOwner, the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        webView.webViewClient = object : WebViewClient() {
            override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                backCallback.isEnabled = view.canGoBack()
            }
        }
        // Loads the argument on a fresh start, or when restoreState returns null because the
        // bundle held no usable state. A missing argument leaves a blank page.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            requireArguments().getString(ARG_URL)?.let(webView::loadUrl)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // After onDestroyView webView is null, so nothing is saved then.
        webView?.saveState(outState)
    }

    override fun onDestroyView() {
        webView?.apply {
            // The plain client stops doUpdateVisitedHistory from reaching backCallback while the
            // view is torn down.
            webViewClient = WebViewClient()
            destroy()
        }
        webView = null
        super.onDestroyView()
    }
}
