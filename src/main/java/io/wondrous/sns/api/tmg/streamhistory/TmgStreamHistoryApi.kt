/*
 * Declares the Retrofit endpoints for paging through past broadcasts and, for a single broadcast,
 * through its viewers, top gifters and new fans. Each call returns an RxJava Single that emits one
 * page. To get the next page, pass the nextCursor from the previous response's metadata back as
 * cursor.
 */
package io.wondrous.sns.api.tmg.streamhistory

import io.reactivex.Single
import io.wondrous.sns.api.tmg.streamhistory.response.TmgStreamHistoryResponse
import io.wondrous.sns.api.tmg.streamhistory.response.TmgStreamNewFansResponse
import io.wondrous.sns.api.tmg.streamhistory.response.TmgStreamTopGiftersResponse
import io.wondrous.sns.api.tmg.streamhistory.response.TmgStreamViewersResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgStreamHistoryApi {

    /**
     * A null cursor makes Retrofit leave the query parameter out, which is how the first page is
     * requested.
     */
    @GET("/broadcast-history/history")
    fun getStreamHistory(@Query("limit") limit: Int, @Query("cursor") cursor: String?): Single<TmgStreamHistoryResponse>


    /**
     * broadcastId fills the path segment, and limit caps the page size.
     */
    @GET("/broadcast-history/history/{broadcastId}/viewers")
    fun getStreamViewers(@Path("broadcastId") broadcastId: String,
                         @Query("limit") limit: Int, @Query("cursor") cursor: String?): Single<TmgStreamViewersResponse>


    @GET("/broadcast-history/history/{broadcastId}/top-gifters")
    fun getStreamTopGifters(@Path("broadcastId") broadcastId: String,
                            @Query("limit") limit: Int, @Query("cursor") cursor: String?): Single<TmgStreamTopGiftersResponse>


    @GET("/broadcast-history/history/{broadcastId}/new-fans")
    fun getStreamNewFans(@Path("broadcastId") broadcastId: String,
                         @Query("limit") limit: Int, @Query("cursor") cursor: String?): Single<TmgStreamNewFansResponse>

}
