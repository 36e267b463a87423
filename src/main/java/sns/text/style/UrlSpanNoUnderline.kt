package sns.text.style

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View

open class UrlSpanNoUnderline @JvmOverloads constructor(
    url: String,
    val onClick: ((String) -> Unit)? = null
) : URLSpan(url) {

    final override fun onClick(widget: View) {
        // Drops input events still pending on the widget before the click is handled.
        widget.cancelPendingInputEvents()
        onClick?.invoke(this.url) ?: run {
            // If no listener is attached, proceed to the default behavior to open the url in the
            // browser.
            super.onClick(widget)
        }
    }

    final override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The colour set by super stays, but the underline is removed.
        ds.isUnderlineText = false
    }
}
