/*
 * Declares the suspend Retrofit endpoints for direct video-call blocks: one paged listing that
 * returns the parsed block list, and two DELETE calls that lift one member's block or every block.
 * Both deletes return the project's Response type with a Unit body.
 */
package com.rensavik.feature.settings.data.video_chat

import com.rensavik.commons.feature.video_chat.DirectVideoCallBlockList
import com.rensavik.commons.net.ApiService
import com.rensavik.commons.net.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Page numbers reach the listing as given. The remote data source turns a null page into 1 before
 * calling it.
 */
interface VideoChatApiService: ApiService {
    /** List blocked video-chats */
    @GET("direct_video_call_blocks")
    suspend fun featureListBlockedVideoCalls(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): DirectVideoCallBlockList
    /** Unblock a single member */
    @DELETE("direct_video_call_blocks/{member_id}")
    suspend fun featureUnblockVideoCall(@Path("member_id") memberId: Long): Response<Unit>
    /** Removes all video-chat blocks */
    @DELETE("direct_video_call_blocks/destroy_all")
    suspend fun featureUnblockAllVideoCalls(): Response<Unit>
}
