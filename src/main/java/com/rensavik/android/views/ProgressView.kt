/*
 * Full-width frame that shows either a progress indicator or a logo; both views must be assigned
 * before toggleProgress, which makes exactly one of them visible.
 */
package com.rensavik.android.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout

open class ProgressView(context: Context) : FrameLayout(context) {
    lateinit var progressIndicator: View
    lateinit var logo: View

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun toggleProgress(loading: Boolean) {
        progressIndicator.visibility = if (loading) View.VISIBLE else View.GONE
        logo.visibility = if (loading) View.GONE else View.VISIBLE
    }
}
