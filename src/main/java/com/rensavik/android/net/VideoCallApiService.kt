/*
 * Declares the Retrofit endpoints for direct video calls. A POST creates a block from a request
 * body, a GET fetches one call, and three PUTs accept, reject or end a call, each placing the call
 * id into the path. Every method is a suspend function that returns the shared Response wrapper,
 * and the reject and end calls carry no payload (Unit).
 */
package com.rensavik.android.net

import com.rensavik.android.models.net.video_chat.DirectVideoCallBlockWrapper
import com.rensavik.android.models.net.video_chat.VideoCall
import com.rensavik.android.models.net.video_chat.VideoCallBlockRequest
import com.rensavik.commons.net.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface VideoCallApiService {

    @POST("direct_video_call_blocks")
    suspend fun blockVideoCall(
        @Body request: VideoCallBlockRequest
    ): Response<DirectVideoCallBlockWrapper>

    @GET("direct_video_calls/{call_id}")
    suspend fun getVideoCall(
        @Path("call_id") callId: Long
    ): Response<VideoCall>

    @PUT("direct_video_calls/{call_id}/accept")
    suspend fun acceptVideoCall(
        @Path("call_id") callId: Long
    ): Response<VideoCall>

    @PUT("direct_video_calls/{call_id}/reject")
    suspend fun rejectVideoCall(
        @Path("call_id") callId: Long
    ): Response<Unit>

    @PUT("direct_video_calls/{call_id}/end_call")
    suspend fun endVideoCall(
        @Path("call_id") callId: Long
    ): Response<Unit>

}
