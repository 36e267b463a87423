/*
 * Wraps the Retrofit LiveApi interface so live-broadcast code can list gifts, send gifts, use
 * unlockable, consumable and mystery box products, and claim first-time gifter bonuses. Most
 * methods build the request body from loose parameters and forward it. Only sendGift routes
 * failures through the TmgErrorConverter; every other Single reaches the caller with the error
 * Retrofit raised. The class holds no state beyond its two dependencies, so calls can be made in
 * any order.
 */
package io.wondrous.sns.api.tmg.live

import io.reactivex.Single
import io.wondrous.sns.api.tmg.economy.model.LiveGift
import io.wondrous.sns.api.tmg.economy.response.ConsumablesResponse
import io.wondrous.sns.api.tmg.economy.response.ListGiftsResponse
import io.wondrous.sns.api.tmg.economy.response.SendGiftResponse
import io.wondrous.sns.api.tmg.economy.response.UnlockablesResponse
import io.wondrous.sns.api.tmg.exception.giftorders.TmgErrorConverter
import io.wondrous.sns.api.tmg.live.internal.LiveApi
import io.wondrous.sns.api.tmg.live.request.SendFreeGiftRequest
import io.wondrous.sns.api.tmg.live.request.SendLiveGiftRequest
import io.wondrous.sns.api.tmg.live.request.SendNewGifterBonusRequest
import io.wondrous.sns.api.tmg.live.request.UseConsumableProductRequest
import io.wondrous.sns.api.tmg.live.response.SendFreeGiftResponse
import io.wondrous.sns.api.tmg.live.response.SendNewGifterBonusResponse
import io.wondrous.sns.api.tmg.live.response.UseConsumableProductResponse
import io.wondrous.sns.api.tmg.mysterybox.TmgConsumablesMysteryBoxUseRequest
import io.wondrous.sns.api.tmg.mysterybox.TmgConsumablesMysteryBoxUseResponse
import retrofit2.Response
import java.io.IOException
import java.util.UUID

class TmgLiveApi(
    private val api: LiveApi,
    private val errorConverter: TmgErrorConverter
) {

    /**
     * Because the body is wrapped in Response, the Single succeeds for any HTTP status, and the
     * caller must check it; only transport failures arrive as errors.
     */
    fun getGifts(currency: String?, sort: String?, cursor: String?): Single<Response<ListGiftsResponse>> {
        return api.getGifts(currency, sort, cursor)
    }

    @Deprecated(message = "Use getGifts instead")
    @Throws(IOException::class)
    fun getGiftsSync(currency: String?, cursor: String?): Response<ListGiftsResponse> {
        // execute() blocks the calling thread until the request ends and throws IOException on
        // network failure; unlike getGifts, this sends no sort parameter.
        return api.listGifts(currency, cursor).execute()
    }

    fun getGift(productId: String): Single<LiveGift> = api.getGift(productId)

    fun sendGift(
        transactionId: UUID,
        giftId: String,
        toUserId: String,
        broadcastId: String,
        destination: String?,
        customizableText: String?
    ): Single<SendGiftResponse> {
        // transactionId becomes the order's path segment, so resending with the same id addresses
        // the same order; errors from this call alone go to the converter's fallback before
        // subscribers see them.
        return api.sendGift(
            transactionId,
            SendLiveGiftRequest(
                giftId,
                toUserId,
                broadcastId,
                destination,
                customizableText
            )
        )
            .onErrorResumeNext(errorConverter.resumeSingle())
    }

    /**
     * Marks the order named by orderId as FULFILLED with a PATCH; this id is a String, while the
     * other order calls take a UUID.
     */
    fun sendFreeGift(orderId: String): Single<SendFreeGiftResponse> =
        api.sendFreeGift(orderId, SendFreeGiftRequest(SendFreeGiftRequest.Status.FULFILLED))

    /**
     * Get a list of available unlockable items
     * @param category type of unlockable product
     * @param faceUnityCategory optional sub-category filter, may be null
     * @param cursor .cursor param in response
     */
    fun getUnlockableProducts(category: String, cursor: String?, faceUnityCategory: String?): Single<UnlockablesResponse> {
        return api.getUnlockableProducts(category, cursor, faceUnityCategory)
    }

    @Deprecated(message = "Use getUnlockableProducts with faceUnityCategory instead")
    fun getUnlockableProducts(category: String, cursor: String?): Single<UnlockablesResponse> {
        // Forwards a null faceUnityCategory, which Retrofit leaves out of the query, so this sends
        // the same request as the three-argument form with no filter.
        return getUnlockableProducts(category, cursor, null)
    }

    fun sendNewGifterBonus(destinationUser: String, broadcastId: String): Single<SendNewGifterBonusResponse> {
        return api.sendNewGifterBonus(
            SendNewGifterBonusRequest(
                destinationUser = destinationUser,
                broadcastId = broadcastId
            )
        )
    }

    fun useConsumableProduct(
        orderId: UUID,
        productId: String,
        source: String,
        broadcastId: String?,
        count: Int,
        recipientUserId: String? = null
    ): Single<UseConsumableProductResponse> {
        // The caller owns orderId, so a retry with the same id targets the same boost order;
        // recipientUserId defaults to null.
        return api.useConsumableProduct(
            orderId, UseConsumableProductRequest(
                productId = productId,
                screenSource = source,
                broadcastId = broadcastId,
                count = count,
                recipientUserId = recipientUserId
            )
        )
    }

    fun useMysteryBox(productId: String): Single<TmgConsumablesMysteryBoxUseResponse> {
        // Each call makes a fresh random order id, so two calls create two orders, while
        // resubscribing to the returned Single repeats the request with the same id.
        return api.useMysteryBox(UUID.randomUUID(), TmgConsumablesMysteryBoxUseRequest(productId))
    }

    fun getConsumablesProducts(category: String, cursor: String?): Single<ConsumablesResponse> {
        return api.getConsumablesProducts(category, cursor)
    }

    companion object {
        const val GIFT_DESTINATION_GUEST = "GUEST"
    }
}
