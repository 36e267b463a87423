/*
 * Declares what a single-activity screen offers to whatever drives it: comment bar state, range
 * updates to its item list, photo and share navigation, dialogs and a refresh indicator. The list
 * methods take a start index and a count, so callers must report each change at the positions they
 * actually changed.
 */
package com.rensavik.android.activity.feeds

import androidx.fragment.app.DialogFragment
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.Photo

interface SingleActivityView {
    var commentEditorText: String
    fun bindCommentBar()
    fun setUserThumbnail(thumbnail: PhotoWrapper.Photo)
    fun setHornetBadge(isHornetBadgeVerified: Boolean)
    val perPage: Int
    val displayedActivitiesCount: Int
    /**
     * prepend defaults to false, and implementations inherit that default because they cannot
     * declare their own.
     */
    fun addItems(start: Int, count: Int, prepend: Boolean = false)
    fun removeItems(start: Int, count: Int)
    fun updateItem(start: Int, count: Int)
    fun closeView()
    fun onActivityReactionSuccess(like: Boolean)
    fun openPhotoView(photo: Photo, member: MemberList.MemberSearchResult?)
    fun shareObject(shareable: ShareObject)
    fun clearSingleActivity()
    fun showDialogFragment(dialogFragment: DialogFragment, tag: String)

    fun addNewComment(index: Int)
    fun editComment(body: String, index: Int)
    fun cancelEditComment()
    fun setRefreshingIndicator(refreshing: Boolean)
    fun activityChanged()
    /**
     * Both callbacks take no arguments, so the retry and cancel listener adapters in this package
     * can wrap them directly.
     */
    fun showRetryDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit)

    /**
     * The class is sealed, so a when over item kinds can be exhaustive, and neither subclass
     * carries any data.
     */
    sealed class SingleActivityItem {
        class LoadItem : SingleActivityItem()
        class EmptyItem : SingleActivityItem()
    }
}
