/*
 * Passes a clicked mention to the presenter after removing one leading @; for example, "@abc"
 * becomes "abc" and "@@abc" becomes "@abc".
 */
package com.rensavik.android.activity.feeds

import com.rensavik.android.activity.feeds.SingleActivityActivity.ActivityCommentsAdapter

class UsernameClickListener(private val adapter: ActivityCommentsAdapter) : (String) -> Unit {
    override fun invoke(clicked: String) {
        adapter.screen.presenter.onUsernameClick(clicked.removePrefix("@"))
    }
}
