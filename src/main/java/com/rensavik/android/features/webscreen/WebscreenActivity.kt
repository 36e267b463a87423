package com.rensavik.android.features.webscreen

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import com.rensavik.android.commons.extensions.prependHttp
import com.rensavik.android.commons.factories.WebviewFactory
import com.rensavik.android.models.local.WebscreenEvent
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import dagger.hilt.android.AndroidEntryPoint

/**
 * A full screen web page of the app's web host (opened with a "path" extra, or a full "url").
 * The page talks back through the JavaScript interface: "close" finishes the screen, "submit"
 * finishes it with RESULT_OK, "post_back" routes a URL inside the app.
 */
@AndroidEntryPoint
class WebscreenActivity : Hilt_WebscreenActivity() {

    /**
     * Set by the Hilt component when the activity is injected.
     */
    var webviewFactory: WebviewFactory? = null

    private val viewModel: WebscreenViewModel by viewModels()

    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        progressBar = ProgressBar(this)
        setContentView(FrameLayout(this).apply {
            addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(progressBar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        })

        viewModel.latestEvent.observe(this) { event ->
            when (event.type) {
                WebscreenEvent.Type.SUBMIT -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                WebscreenEvent.Type.CLOSE -> finish()
                else -> Unit
            }
        }

        val url = intent.getStringExtra(EXTRA_URL) ?: intent.getStringExtra(EXTRA_PATH)?.let { buildUrl(it) }
        if (url == null) {
            finish()
            return
        }

        webviewFactory?.configure(webView, viewModel.eventInterface)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                viewModel.webLoadedEventLogger.pageStarted = System.currentTimeMillis()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.visibility = View.GONE
                viewModel.webLoadedEventLogger.onPageLoaded()
            }

            // Links that are no web pages are actions of the app (close, submit, deep links).
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val target = request?.url ?: return false
                if (target.scheme == "http" || target.scheme == "https") return false
                viewModel.performAction(target.toString())
                return true
            }
        }
        viewModel.webLoadedEventLogger.apply {
            this.url = url
            tap_timestamp = System.currentTimeMillis()
        }
        webView.loadUrl(url)
    }

    /**
     * The path is resolved against the app's web host from remote config.
     */
    private fun buildUrl(path: String): String {
        if (Uri.parse(path).scheme != null) return path
        val host = FirebaseRemoteConfigHelper.getWebHosts()?.openWebScreenOtp?.prependHttp ?: "https://webapp.example"
        return host.trimEnd('/') + "/" + path.trimStart('/')
    }

    override fun onBackPressed() {
        if (::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val EXTRA_PATH = "path"
        const val EXTRA_URL = "url"
    }
}
