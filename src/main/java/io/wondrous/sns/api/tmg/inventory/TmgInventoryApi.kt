package io.wondrous.sns.api.tmg.inventory

import io.reactivex.Single
import io.wondrous.sns.api.tmg.inventory.model.TmgInventoryDetailsResponse
import io.wondrous.sns.api.tmg.inventory.model.TmgInventoryResponse
import io.wondrous.sns.api.tmg.inventory.model.TmgPublicInventoryBatch
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Collection query parameters are sent as one repeated "userIds[]" or "sku[]" pair per element.
 * getUserInventory and getInventory call the same path and differ only in the extra flag and the
 * response model they parse into.
 */
interface TmgInventoryApi {

    /**
     * get the public inventory counts for multiple users
     */
    @GET("/inventory/batch/public/counts")
    fun getPublicUserInventories(
        @Query("userIds[]") userIds: List<String>
    ): Single<TmgPublicInventoryBatch>

    /**
     * get specific inventory of provided skus including balance
     */
    @GET("/inventory/{userId}")
    fun getUserInventory(
        @Path("userId") userId: String,
        @Query("sku[]") sku: Set<String>
    ): Single<TmgInventoryResponse>

    /**
     * get the inventory details of a specific inventory item
     */
    @GET("/inventory/{userId}")
    fun getInventory(
        @Path("userId") userId: String,
        @Query("sku[]") skus: Set<String>,
        @Query("includeNotYetAvailable") includeNotYetAvailable: Boolean,
    ): Single<TmgInventoryDetailsResponse>
}
