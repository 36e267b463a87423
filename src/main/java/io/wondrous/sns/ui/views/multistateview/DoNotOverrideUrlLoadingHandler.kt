/*
 * Never takes over a URL, so the WebView loads every link itself.
 */
package io.wondrous.sns.ui.views.multistateview

import android.webkit.WebView

internal object DoNotOverrideUrlLoadingHandler : (WebView, String) -> Boolean {
    override fun invoke(view: WebView, url: String) = false
}
