/*
 * Retrofit declarations for the shared chat endpoints. GET calls fetch the inbox, message requests
 * and suggestions as single responses with cursor paging. POST calls send a message or change
 * conversation state from a request body, and their Completable carries only success or failure.
 */
package io.wondrous.sns.api.tmg.sharedchat

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.sharedchat.request.TmgHideConversationsRequest
import io.wondrous.sns.api.tmg.sharedchat.request.TmgMarkAsReadRequest
import io.wondrous.sns.api.tmg.sharedchat.request.TmgMuteConversationsRequest
import io.wondrous.sns.api.tmg.sharedchat.request.TmgSendMessageRequest
import io.wondrous.sns.api.tmg.sharedchat.response.TmgChatSuggestionResponse
import io.wondrous.sns.api.tmg.sharedchat.response.TmgSharedConversationResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgSharedChatApi {
    /**
     * Retrofit leaves out any query parameter whose value is null, so a null cursor sends no
     * cursor parameter at all.
     */
    @GET("chat/me/inbox")
    fun getChatList(
        @Query("cursor") cursor: String?
    ): Single<TmgSharedConversationResponse>

    @GET("chat/me/requests")
    fun getInboxRequests(
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int? = null
    ): Single<TmgSharedConversationResponse>

    @GET("chat/suggestions/{context}")
    fun getChatSuggetsions(
        @Path("context") context: String,
        @Query("type") type: String?
    ): Single<TmgChatSuggestionResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of under the
     * base URL's path.
     */
    @POST("/chat/messages/send")
    fun sendMessage(@Body body: TmgSendMessageRequest): Completable

    @POST("chat/mark-as-read")
    fun markConversationsAsRead(@Body body: TmgMarkAsReadRequest): Completable

    @POST("chat/mute")
    fun muteConversations(@Body body: TmgMuteConversationsRequest): Completable

    @POST("chat/hide")
    fun hideConversations(@Body body: TmgHideConversationsRequest): Completable
}
