/*
 * Click listener for the activity header thumbnail that plays a click animation on the thumbnail
 * view and then asks the presenter to handle the tap for the activity's profile id.
 */
package com.rensavik.android.activity.feeds

import android.view.View
import com.rensavik.android.activity.feeds.SingleActivityActivity.ActivityCommentsAdapter
import com.rensavik.android.activity.feeds.SingleActivityActivity.ActivityItem
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.models.net.response.Activities

class HeaderThumbnailClickListener(
    private val adapter: ActivityCommentsAdapter,
    private val activityItem: ActivityItem,
    private val activity: Activities.Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activityItem.thumbnailView.clickAnim()
        // The id passed is null when the activity has no profile or when its profile has no id.
        adapter.screen.presenter.onThumbnailClicked(activity.profile?.id)
    }
}
