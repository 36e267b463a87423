/*
 * Declares the Retrofit endpoints for media message uploads: a paged GET that yields
 * MediaMessageUploads inside Response, and a DELETE by numeric id that returns no body.
 */
package com.rensavik.feature.chat.data

import com.rensavik.commons.net.ApiService
import com.rensavik.commons.net.Response
import com.rensavik.feature.chat.domain.model.MediaMessageUploads
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatApiService: ApiService {

    @GET("media_message_uploads")
    suspend fun getMediaMessageUploads(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<MediaMessageUploads>

    @DELETE("media_message_uploads/{id}")
    suspend fun deleteMediaMessageUpload(@Path("id") id: Long)

}
