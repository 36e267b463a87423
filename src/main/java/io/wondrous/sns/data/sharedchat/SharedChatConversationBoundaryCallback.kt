/*
 * Base paging callback for shared chat conversations that fetches one page per cursor and decides
 * whether another page follows. requestSingle runs the subclass's callApi on the IO scheduler and
 * turns failures into typed errors or an empty page. getScore gives the cursor for the next
 * request, and handleResponse passes each page's items to the subclass's insertRequests.
 */
package io.wondrous.sns.data.sharedchat

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.sharedchat.TmgSharedChatApi
import io.wondrous.sns.api.tmg.sharedchat.model.TmgApiSharedChatConversation
import io.wondrous.sns.api.tmg.sharedchat.response.TmgSharedConversationResponse
import io.wondrous.sns.data.common.PagedBoundaryCallback
import io.wondrous.sns.data.exception.ConnectionFailedException
import io.wondrous.sns.data.exception.SnsMaintenanceException
import io.wondrous.sns.data.model.sharedchat.SharedChatConversation
import io.wondrous.sns.data.tmg.converter.TmgConverter
import io.wondrous.sns.util.extensions.isNetworkException
import java.net.HttpURLConnection
import retrofit2.HttpException
import sns.data.db.sharedchat.TmgSharedChatLocalStorage

abstract class SharedChatConversationBoundaryCallback(private val api: TmgSharedChatApi, val localStorage: TmgSharedChatLocalStorage, val converter: TmgConverter) : PagedBoundaryCallback<SharedChatConversation, TmgSharedConversationResponse>() {

    /**
     * Errors are mapped after subscribeOn, so failures from the IO thread also go through
     * requestSingleError.
     */
    override fun requestSingle(cursor: String?): Single<TmgSharedConversationResponse> {
        return callApi(api, cursor)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { e: Throwable -> requestSingleError(e) }
    }

    override fun getScore(response: TmgSharedConversationResponse): String? {
        val items = response.items
        val nextCursor = response.nextCursor
        // Paging goes on only when the page is full and a cursor is present; e.g. limit 20 with 20
        // items and cursor "abc" returns "abc", while 15 items or an empty cursor return null and
        // stop.
        return if (items.isNotEmpty()
                && items.size == response.limit
                && nextCursor != null
                && nextCursor.isNotEmpty())
            nextCursor
        else
            null
    }

    override fun handleResponse(response: TmgSharedConversationResponse, fromRefresh: Boolean) {
        // Storing the items is left entirely to the subclass, which also receives the refresh
        // flag.
        insertRequests(response.items, fromRefresh)
    }

    abstract fun callApi(api: TmgSharedChatApi, cursor: String?): Single<TmgSharedConversationResponse>

    abstract fun insertRequests(requests: List<TmgApiSharedChatConversation>, fromRefresh: Boolean)

    companion object {
        // 502/503 mean maintenance; any other non-network error yields an empty page
        private fun requestSingleError(e: Throwable): Single<TmgSharedConversationResponse> {
            // Network failures are checked first, so they become ConnectionFailedException even
            // when they would match a later branch.
            return when {
                e.isNetworkException() ->  Single.error(ConnectionFailedException())
                e is HttpException && (e.code() == HttpURLConnection.HTTP_BAD_GATEWAY || e.code() == HttpURLConnection.HTTP_UNAVAILABLE) -> Single.error(SnsMaintenanceException())
                else ->  Single.just(TmgSharedConversationResponse(0, 0, null, emptyList()))
            }
        }
    }
}
