/*
 * Text callback that passes a clicked hashtag string unchanged to the screen presenter's hashtag
 * handler.
 */
package com.rensavik.android.activity.feeds

import com.rensavik.android.activity.feeds.SingleActivityActivity.ActivityCommentsAdapter

class HashtagClickListener(private val adapter: ActivityCommentsAdapter) : (String) -> Unit {
    override fun invoke(clicked: String) {
        adapter.screen.presenter.onHashtagClick(clicked)
    }
}
