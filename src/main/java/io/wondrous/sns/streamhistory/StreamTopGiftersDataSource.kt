/*
 * Pages through the top gifters of one broadcast for the PaginationDataSource base class by
 * calling StreamHistoryRepository. The first request has no key. Later requests pass the page key
 * taken from the page's nextPage. The Factory passes its current broadcastId into each data source
 * it creates.
 */
package io.wondrous.sns.streamhistory

import io.reactivex.Single
import io.wondrous.sns.data.StreamHistoryRepository
import io.wondrous.sns.data.model.SnsStreamTopGiftersPage
import io.wondrous.sns.data.model.SnsTopGifter
import io.wondrous.sns.paging.PaginationDataSource

class StreamTopGiftersDataSource(
    private val repository: StreamHistoryRepository,
    private val broadcastId: String
) : PaginationDataSource<String, SnsTopGifter, SnsStreamTopGiftersPage>() {

    class Factory(
        private val repository: StreamHistoryRepository
    ) : PaginationDataSource.Factory<String, SnsTopGifter>() {

        /**
         * Defaults to empty and must be set before newInstance. Each data source keeps the value
         * it was built with, so later changes affect only new instances.
         */
        var broadcastId = ""

        override fun newInstance(): PaginationDataSource<String, SnsTopGifter, SnsStreamTopGiftersPage> {
            return StreamTopGiftersDataSource(repository, broadcastId)
        }
    }

    override fun getPageResult(data: SnsStreamTopGiftersPage): List<SnsTopGifter> = data.list

    /**
     * Null when the page carries no nextPage.
     */
    override fun getNextPageKey(data: SnsStreamTopGiftersPage): String? = data.nextPage

    override fun getInitPageSingle(pageSize: Int): Single<SnsStreamTopGiftersPage> {
        return repository.getStreamTopGifters(broadcastId, pageSize)
    }

    override fun getPageSingle(pageSize: Int, nextPageKey: String): Single<SnsStreamTopGiftersPage> {
        // This request differs from the first-page one only in the extra nextPageKey argument.
        return repository.getStreamTopGifters(broadcastId, pageSize, nextPageKey)
    }
}
