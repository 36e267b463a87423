/*
 * Declares the view side of the insights grid. It takes paging input as an observable of integers,
 * exposes integer count and page-size properties, and receives callbacks for progress, loaded
 * insights, load failure, end of grid and retry.
 */
package com.rensavik.android.discover.guys.profile.pages.posts

import io.reactivex.Observable

interface InsightsGridContract {

  /**
   * Has no members and serves as a marker type.
   */
  interface InsightsGridPresenter

  interface InsightsGridView {

    val pagingObservable: Observable<Int>

    val displayedMomentsCount: Int
    val emptyListCount: Int

    fun hideProgressBar()
    /**
     * Takes the concrete presenter's Insight type, not a type declared in this contract.
     */
    fun onInsightsLoadSuccess(insightsList: List<com.rensavik.android.discover.guys.profile.pages.posts.InsightsGridPresenter.Insight>)
    fun onMomentsLoadFailure(error: Throwable)
    fun onReachedEndOfGrid()
    fun showRetryError()

    fun showProgressBar()

    val perPage: Int

  }


}
