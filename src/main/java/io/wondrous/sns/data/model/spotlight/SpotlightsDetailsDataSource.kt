/*
 * Loads pages of spotlight details for one user from the repository. Each full response goes out
 * on a shared subject, while the pagination base receives only the item collection. The Factory
 * owns one PublishSubject and passes it to every data source it creates, so observers of
 * spotlightDetails keep receiving responses across reloads.
 */
package io.wondrous.sns.data.model.spotlight

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.SpotlightsRepository
import io.wondrous.sns.paging.PaginationDataSource

class SpotlightsDetailsDataSource constructor(
    private val repository: SpotlightsRepository,
    private val userId: String,
    private val responseSubject: Subject<SpotlightsDetails>)
    : PaginationDataSource<String, SpotlightDetailsItem, ScoredCollection<SpotlightDetailsItem>>() {


    /**
     * The first page passes a null page key. The whole response is pushed to the subject before it
     * is reduced to its items.
     */
    override fun getInitPageSingle(loadSize: Int): Single<ScoredCollection<SpotlightDetailsItem>> =
        repository.getSpotlightsDetails(userId, loadSize, null)
            .doOnSuccess { responseSubject.onNext(it) }
            .map { it.items }

    override fun getPageSingle(loadSize: Int, pageKey: String) =
        repository.getSpotlightsDetails(userId, loadSize, pageKey)
            .doOnSuccess { responseSubject.onNext(it) }
            .map { it.items }

    /**
     * The collection's score becomes the key passed to getPageSingle for the next page.
     */
    override fun getNextPageKey(page: ScoredCollection<SpotlightDetailsItem>) = page.score
    override fun getPageResult(page: ScoredCollection<SpotlightDetailsItem>) = page.items

    class Factory constructor(
        val repository: SpotlightsRepository,
        val userId: String)
        : PaginationDataSource.Factory<String, SpotlightDetailsItem>() {
        /**
         * A PublishSubject delivers only responses emitted after subscription. hide() exposes the
         * stream without the subject's emitting methods.
         */
        private val spotlightDetailsSubject = PublishSubject.create<SpotlightsDetails>()
        val spotlightDetails: Observable<SpotlightsDetails> = spotlightDetailsSubject.hide()

        override fun newInstance(): PaginationDataSource<String, SpotlightDetailsItem, ScoredCollection<SpotlightDetailsItem>> =
            SpotlightsDetailsDataSource(repository, userId, spotlightDetailsSubject)
    }
}
