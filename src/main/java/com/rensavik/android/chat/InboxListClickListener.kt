/*
 * Click listener that runs the given lambda and ignores which view was clicked.
 */
package com.rensavik.android.chat

import android.view.View

class InboxListClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        action.invoke()
    }
}
