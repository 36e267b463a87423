/*
 * Lists what a feed presenter needs from its screen: list edits, a refreshing indicator, an
 * end-of-feed marker, the page size perPage used for each request, a retry dialog and a photo
 * viewer.
 */
package com.rensavik.android.fragments.activity

import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.Photo

interface BaseFeedView {
    fun onReachedEndOfFeed()
    fun setRefreshingIndicator(refreshing: Boolean)
    fun addActivities(activities: List<Activities.Activity>)
    fun removeActivity(activityId: String)
    fun clearActivities()
    fun getDisplayedActivitiesCount(): Int
    val perPage: Int
    fun showRetryFeedLoadDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit)
    fun openPhotoView(photo: Photo, member: MemberList.MemberSearchResult?)
}
