/*
 * Declares the callbacks a moments grid screen exposes for loading results, progress, errors,
 * paging and item counts. The presenter interface has no members.
 */
package com.rensavik.android.discover.guys.profile.pages.posts

import com.rensavik.android.models.net.photo.FeedPhotoWrapper
import io.reactivex.Observable

interface MomentsGridContract {
    interface MomentsGridPresenter

    interface MomentsGridView {
        fun onMomentsLoadSuccess(momentsList: List<FeedPhotoWrapper.FeedPhoto>)
        fun onMomentsLoadFailure(error: Throwable)

        fun showProgressBar()
        fun hideProgressBar()

        fun showRetryError()

        fun getEmptyListCount(): Int

        fun getDisplayedMomentsCount(): Int

        val perPage: Int

        fun getPagingObservable(): Observable<Int>

        fun onReachedEndOfGrid()
    }
}
