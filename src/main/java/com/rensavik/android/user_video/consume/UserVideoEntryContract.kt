/*
 * Declares the two sides of a user video entry screen. The view interface covers loading
 * indicators, comment and award lists, bottom sheets, playback, reporting and binding of the feed
 * entry. The presenter interface takes tap and hold gestures. Implementations hold all the
 * behaviour, and this file runs no code itself.
 */
package com.rensavik.android.user_video.consume

import com.rensavik.android.models.net.lookup.ReportLookup
import com.rensavik.android.models.net.response.Comment
import com.rensavik.android.models.net.video.UserVideo
import com.rensavik.android.models.net.video.UserVideoFeedEntry

interface UserVideoEntryContract {
    interface UserVideoEntryView {
        fun showLoadingIndicator()

        fun hideLoadingIndicator()

        fun showLoading()
        fun hideLoading()

        fun deleteOwnEntry()

        /**
         * Both size callbacks pass the list size before and after the change, for example 10 and
         * then 20 when ten items arrive.
         */
        fun newCommentsAdded(originalSize: Int, newSize: Int)

        fun newUserAwardsAdded(originalSize: Int, newSize: Int)

        fun onCommentsClosed()

        fun onUserAwardsClosed()

        fun bindActiveVideoInfo(activeUserVideoHolder: Int)

        fun bindVideoReactions(userVideo: UserVideo)

        fun commentPostedSuccess()

        fun commentPostedFailure(error: String)

        fun awardMessageSuccess()

        fun awardMessageFailed(error: String)

        fun awardLiked(selectedAward: Int)

        fun commentDeleted(selectedComment: Int)

        fun videoDeleted(activeUserVideoHolder: Int)

        fun commentEdited(selectedComment: Int)

        fun editSelectedComment(comment: Comment, selectedComment: Int)

        fun commentLiked(selectedComment: Int)

        fun sendReport(
            userVideoFeedEntryId: Long, userVideoId: Long, reportReason: ReportLookup,
            reportText: String
        )

        fun commentReported(selectedComment: Int)

        val perPage: Int

        fun showBottomSheetComments()

        fun showBottomSheetUserAwards()

        fun showBottomSheetGiveAwards()

        fun moveToNextEntry()

        /**
         * Unlike perPage and inFocus, this property is mutable, so implementations must accept
         * writes from callers.
         */
        var isSurfaceTextureAvailable: Boolean

        fun pauseVideo()

        fun resumeVideo()

        fun bindVideoFeedEntry(videoFeedEntry: UserVideoFeedEntry?)

        fun activeUserVideoChanged(activeUserVideoHolderIndex: Int)

        val inFocus: Boolean
    }

    /**
     * Each gesture handler returns a Boolean whose meaning is left to implementations and callers.
     */
    interface UserVideoFeedPresenter {

        fun onTapNext(): Boolean

        fun onTouchHold(): Boolean

        fun onTapPrevious(): Boolean

        fun onTouchRelease(): Boolean
    }
}
