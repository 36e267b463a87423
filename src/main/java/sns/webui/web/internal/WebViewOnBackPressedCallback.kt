/*
 * Sends back presses into the WebView's history; it starts enabled only if the view can go back,
 * and it turns itself off once the view cannot.
 */
package sns.webui.web.internal

import android.webkit.WebView
import androidx.activity.OnBackPressedCallback

class WebViewOnBackPressedCallback(val view: WebView) :
    OnBackPressedCallback(view.canGoBack()) {

    override fun handleOnBackPressed() {
        if (view.canGoBack()) {
            view.goBack()
        } else {
            isEnabled = false
        }
    }
}
