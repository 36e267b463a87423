package com.rensavik.android.discover.guys.profile.pages.posts

import io.reactivex.Observable

interface InsightsGridContract {

  interface InsightsGridPresenter

  interface InsightsGridView {

    fun getPagingObservable(): Observable<Int>

    fun getDisplayedMomentsCount(): Int
    fun getEmptyListCount(): Int

    fun hideProgressBar()
    /**
     * Takes the concrete presenter's Insight type as a mutable list, not a type declared in this
     * contract.
     */
    fun onInsightsLoadSuccess(insightsList: MutableList<com.rensavik.android.discover.guys.profile.pages.posts.InsightsGridPresenter.Insight>)
    fun onMomentsLoadFailure(error: Throwable)
    fun onReachedEndOfGrid()
    fun showRetryError()

    fun showProgressBar()

    fun getPerPage(): Int

  }


}
