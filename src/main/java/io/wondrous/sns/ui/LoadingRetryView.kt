/*
 * Shows either a progress indicator or a retry control inside one frame, chosen by viewMode. The
 * viewMode setter toggles the visibility of the two child views, and taps on the retry view are
 * forwarded to onRetryClickListener. The field starts as null, so until a mode is set, the
 * children keep whatever visibility the layout gives them.
 */
package io.wondrous.sns.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.meetme.util.android.viewId
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class LoadingRetryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var viewMode: ViewMode? = null
        set(value) {
            // Assigning the current mode again does nothing, so visibility is touched only on a
            // real change.
            if (value != field) {
                field = value
                when (value) {
                    ViewMode.LOADING -> {
                        progressView.visibility = View.VISIBLE
                        retryView.visibility = View.GONE
                    }
                    ViewMode.RETRY -> {
                        progressView.visibility = View.GONE
                        retryView.visibility = View.VISIBLE
                    }
                    else -> {
                        // A null mode hides both children and leaves the frame empty.
                        progressView.visibility = View.GONE
                        retryView.visibility = View.GONE
                    }
                }
            }
        }

    var onRetryClickListener: (() -> Unit)? = null

    private val progressView: View by viewId(R.id.sns_progress)
    private val retryView: View by viewId(R.id.sns_retry)

    init {
        // The layout is inflated into this frame before retryView is first read on the next line.
        inflate(R.layout.sns_loading_retry_view, true)
        retryView.setOnClickListener {
            // The listener is read at click time, so it can be assigned or replaced after
            // construction.
            onRetryClickListener?.invoke()
        }
    }
}
