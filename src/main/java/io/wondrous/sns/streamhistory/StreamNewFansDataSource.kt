/*
 * Supplies paged new-fan lists for one broadcast. The first page is fetched by broadcast and size,
 * and each later page uses the nextPage key of the page before. The Factory creates each source
 * with whatever broadcastId it holds at that moment.
 */
package io.wondrous.sns.streamhistory

import io.reactivex.Single
import io.wondrous.sns.data.StreamHistoryRepository
import io.wondrous.sns.data.model.SnsStreamNewFanData
import io.wondrous.sns.data.model.SnsStreamNewFansPage
import io.wondrous.sns.paging.PaginationDataSource

class StreamNewFansDataSource(
    private val repository: StreamHistoryRepository,
    private val broadcastId: String
) : PaginationDataSource<String, SnsStreamNewFanData, SnsStreamNewFansPage>() {

    public override fun getInitPageSingle(pageSize: Int): Single<SnsStreamNewFansPage> = repository
        .getStreamNewFans(broadcastId, pageSize)

    public override fun getPageSingle(pageSize: Int, pageKey: String): Single<SnsStreamNewFansPage> = repository
        .getStreamNewFans(broadcastId, pageSize, pageKey)

    override fun getNextPageKey(page: SnsStreamNewFansPage): String? = page.nextPage

    override fun getPageResult(page: SnsStreamNewFansPage): List<SnsStreamNewFanData> = page.list

    class Factory(private val repository: StreamHistoryRepository) :
            PaginationDataSource.Factory<String, SnsStreamNewFanData>() {

        /**
         * Must be set before newInstance is called, because the value is passed into each source
         * when it is built. Changing it later does not affect sources that were already created.
         */
        var broadcastId: String = ""

        override fun newInstance(): PaginationDataSource<String, SnsStreamNewFanData, SnsStreamNewFansPage> {
            return StreamNewFansDataSource(repository, broadcastId)
        }
    }
}
