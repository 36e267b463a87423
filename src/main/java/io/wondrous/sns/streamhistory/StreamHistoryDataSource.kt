/*
 * Supplies paged stream history from the repository. The first page is fetched with only a page
 * size, and each later page uses the key read from the previous page's nextPage. The Factory
 * builds a new source over the same repository on each call.
 */
package io.wondrous.sns.streamhistory

import io.reactivex.Single
import io.wondrous.sns.data.StreamHistoryRepository
import io.wondrous.sns.data.model.SnsStreamHistoryData
import io.wondrous.sns.data.model.SnsStreamHistoryPage
import io.wondrous.sns.paging.PaginationDataSource

class StreamHistoryDataSource(
    private val repository: StreamHistoryRepository
) : PaginationDataSource<String, SnsStreamHistoryData, SnsStreamHistoryPage>() {

    public override fun getInitPageSingle(pageSize: Int): Single<SnsStreamHistoryPage> = repository
        .getStreamHistory(pageSize)

    public override fun getPageSingle(pageSize: Int, pageKey: String): Single<SnsStreamHistoryPage> =
        repository
            .getStreamHistory(pageSize, pageKey)

    /**
     * Gives the key for the next request, which may be null when the page carries none.
     */
    override fun getNextPageKey(page: SnsStreamHistoryPage): String? = page.nextPage

    override fun getPageResult(page: SnsStreamHistoryPage): List<SnsStreamHistoryData> = page.list

    class Factory(private val repository: StreamHistoryRepository) :
            PaginationDataSource.Factory<String, SnsStreamHistoryData>() {

        public override fun newInstance(): PaginationDataSource<String, SnsStreamHistoryData, SnsStreamHistoryPage> {
            return StreamHistoryDataSource(repository)
        }
    }
}
