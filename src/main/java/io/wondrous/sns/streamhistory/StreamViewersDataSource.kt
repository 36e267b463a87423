/*
 * Pages through the viewers of one broadcast for the PaginationDataSource base class by calling
 * StreamHistoryRepository. The first request has no key, and later requests pass the key from the
 * page's nextPage. The Factory passes its current broadcastId into each data source it creates.
 */
package io.wondrous.sns.streamhistory

import io.reactivex.Single
import io.wondrous.sns.data.StreamHistoryRepository
import io.wondrous.sns.data.model.SnsStreamViewersPage
import io.wondrous.sns.data.model.SnsViewer
import io.wondrous.sns.paging.PaginationDataSource

class StreamViewersDataSource(
    private val repository: StreamHistoryRepository,
    private val broadcastId: String
) : PaginationDataSource<String, SnsViewer, SnsStreamViewersPage>() {

    class Factory(
        private val repository: StreamHistoryRepository
    ) : PaginationDataSource.Factory<String, SnsViewer>() {

        /**
         * Defaults to empty and must be set before newInstance. A data source built earlier keeps
         * the broadcastId it was created with.
         */
        var broadcastId = ""

        override fun newInstance(): PaginationDataSource<String, SnsViewer, SnsStreamViewersPage> {
            return StreamViewersDataSource(repository, broadcastId)
        }
    }

    override fun getPageResult(data: SnsStreamViewersPage): List<SnsViewer> = data.list

    /**
     * Null when the page carries no nextPage.
     */
    override fun getNextPageKey(data: SnsStreamViewersPage): String? = data.nextPage

    override fun getInitPageSingle(pageSize: Int): Single<SnsStreamViewersPage> {
        return repository.getStreamViewers(broadcastId, pageSize)
    }

    override fun getPageSingle(pageSize: Int, nextPageKey: String): Single<SnsStreamViewersPage> {
        // This request differs from the first-page one only in the nextPageKey argument.
        return repository.getStreamViewers(broadcastId, pageSize, nextPageKey)
    }

}
