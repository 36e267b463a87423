/*
 * Declares the calls a paging presenter makes on its view, which the paging activity implements;
 * the presenter interface has no members.
 */
package com.rensavik.android.user_video.consume

interface UserVideoPagingContract {

    interface UserVideoPagingPresenter

    interface UserVideoPagingView {
        fun addUserVideoFeedEntry(userVideoFeedEntryIds: List<Long>, first: Boolean = false)

        fun getUserVideoFeedEntryCount(): Int

        fun reportSent()

        fun removeOwnVideoEntry()

        fun getDisplayedMembersCount(): Int
    }

}
