/*
 * Shows a full-screen WebView and loads the address passed in the launching intent's "url" extra.
 */
package com.rensavik.android.commons.components

import android.os.Bundle
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

class WebViewActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val webView = WebView(this)
        setContentView(webView)

        // A missing intent or extra leaves url null.
        val url = intent?.extras?.getString("url")

        webView.loadUrl(url)

    }

}
