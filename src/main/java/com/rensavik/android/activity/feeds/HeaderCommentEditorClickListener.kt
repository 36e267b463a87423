/*
 * Click listener that moves focus into the screen's comment editor and then forces the soft
 * keyboard open. The editor is found by id on the screen itself, not inside the list row that was
 * tapped.
 */
package com.rensavik.android.activity.feeds

import android.view.View
import com.rensavik.android.R
import com.rensavik.android.activity.feeds.SingleActivityActivity.ActivityCommentsAdapter
import com.rensavik.android.views.DismissableEditText

class HeaderCommentEditorClickListener(private val adapter: ActivityCommentsAdapter) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.screen.findViewById<DismissableEditText>(R.id.commentEditorTextView).requestFocus()
        adapter.screen.forceShowKeyboard()
    }
}
