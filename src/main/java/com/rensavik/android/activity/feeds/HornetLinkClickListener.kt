/*
 * Text callback that parses a clicked link string into a Uri and passes that Uri to the
 * presenter's link handler.
 */
package com.rensavik.android.activity.feeds

import android.net.Uri
import com.rensavik.android.activity.feeds.SingleActivityActivity.ActivityCommentsAdapter

class HornetLinkClickListener(private val adapter: ActivityCommentsAdapter) : (String) -> Unit {
    override fun invoke(clicked: String) {
        adapter.screen.presenter.onHornetLinkClick(Uri.parse(clicked))
    }
}
