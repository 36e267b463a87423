package io.wondrous.sns.data

import io.reactivex.Single
import io.wondrous.sns.data.model.SnsStreamHistoryPage
import io.wondrous.sns.data.model.SnsStreamNewFansPage
import io.wondrous.sns.data.model.SnsStreamTopGiftersPage
import io.wondrous.sns.data.model.SnsStreamViewersPage

/**
 * Provides the history of broadcaster streams and the details of each stream.
 */
interface StreamHistoryRepository {

    /**
     * Gets the stream history page for the broadcaster that this repo is scoped to
     * @param loadSize the page size to paginate the call with
     * @param cursor the cursor to offset this page with previous response. leave null for first page
     * @return a [Single] of [SnsStreamHistoryPage]
     */
    fun getStreamHistory(loadSize: Int, cursor: String? = null): Single<SnsStreamHistoryPage>

    /**
     * Gets the new fans from this Stream
     * @param broadcastId The uuid to get new fans for
     * @param loadSize the page size to paginate the call with
     * @param cursor the cursor to offset this page with previous response. leave null for first page
     * @return a [Single] of [SnsStreamNewFansPage]
     */
    fun getStreamNewFans(broadcastId: String, loadSize: Int, cursor: String? = null): Single<SnsStreamNewFansPage>

    /**
     * Gets the viewers of this Stream
     * @param broadcastId The uuid to get viewers for
     * @param loadSize the page size to paginate the call with
     * @param cursor the cursor to offset this page with previous response. leave null for first page
     * @return a [Single] of [SnsStreamViewersPage]
     */
    fun getStreamViewers(broadcastId: String, loadSize: Int, cursor: String? = null): Single<SnsStreamViewersPage>

    /**
     * Gets the top gifters from this stream
     * @param broadcastId The uuid to get top gifters for
     * @param loadSize the page size to paginate the call with
     * @param cursor the cursor to offset this page with previous response. leave null for first page
     * @return a [Single] of [SnsStreamTopGiftersPage]
     */
    fun getStreamTopGifters(broadcastId: String, loadSize: Int, cursor: String? = null): Single<SnsStreamTopGiftersPage>
}
