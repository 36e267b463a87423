/*
 * Returning true tells the WebView the URL was taken over; false lets it keep loading.
 */
package io.wondrous.sns.ui.views.multistateview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.Toast
import io.wondrous.sns.androidx.core.toast
import sns.common.ui.R

/**
 * Lets the WebView load http(s) URLs itself and hands any other scheme to an external activity.
 */
internal object AllowCustomSchemesUrlLoadingHandler : (WebView, String) -> Boolean {
    override fun invoke(view: WebView, url: String): Boolean {
        // normalizeScheme lowercases the scheme, so HTTPS counts as https; a URL with no scheme
        // counts as overridden.
        val uri = Uri.parse(url)?.normalizeScheme()
        val scheme = uri?.scheme
        val isOverridden = scheme != "http" && scheme != "https"

        if (isOverridden) {
            try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                view.context.toast(R.string.sns_error_unknown, Toast.LENGTH_SHORT)
            }
        }

        return isOverridden
    }
}
