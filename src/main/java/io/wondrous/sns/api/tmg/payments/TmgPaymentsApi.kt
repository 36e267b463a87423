/*
 * Retrofit interface for the web-payments endpoints: recovering, submitting, authorizing and
 * cancelling sale orders, and reading product catalogs and subscription status. Every call returns
 * an RxJava Single or Completable, and these only send the request once subscribed. The submit,
 * authorize and deauthorize calls share the path pair of provider and orderId and differ only by
 * HTTP verb: PATCH, PUT and DELETE.
 */
package io.wondrous.sns.api.tmg.payments

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.common.retrofit.ErrorType
import io.wondrous.sns.api.tmg.payments.error.TmgSaleAuthException
import io.wondrous.sns.api.tmg.payments.model.TmgOrderAuthorizationRequest
import io.wondrous.sns.api.tmg.payments.model.TmgOrderAuthorizationResponse
import io.wondrous.sns.api.tmg.payments.model.TmgProduct
import io.wondrous.sns.api.tmg.payments.model.TmgProductResponse
import io.wondrous.sns.api.tmg.payments.model.TmgRecoverOrderRequest
import io.wondrous.sns.api.tmg.payments.model.TmgSaleOrderRequest
import io.wondrous.sns.api.tmg.payments.model.TmgSaleOrderResponse
import io.wondrous.sns.api.tmg.payments.model.TmgSubscriptionGoogleProducts
import io.wondrous.sns.api.tmg.payments.model.TmgSubscriptionPaymentStatus
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgPaymentsApi {
    /**
     * Recovers a sale order for the given productType; unlike the order calls below, its path has
     * no provider or orderId.
     */
    @POST("web-payments/sale/{productType}/recover")
    fun recoverOrder(
        @Path("productType") productType: String,
        @Body orderBody: TmgRecoverOrderRequest
    ): Single<TmgSaleOrderResponse>

    /**
     * The {provider} path segment is filled from a parameter named productType, the same slot that
     * providerType fills in the next two calls.
     */
    @PATCH("web-payments/{provider}/sale/{orderId}")
    fun submitOrder(
        @Path("provider") productType: String,
        @Path("orderId") orderId: String,
        @Body orderBody: TmgSaleOrderRequest
    ): Single<TmgSaleOrderResponse>

    /**
     * The ErrorType annotation ties an HTTP 409 response on this call to TmgSaleAuthException.
     */
    @PUT("web-payments/{provider}/sale/{orderId}")
    @ErrorType(type = TmgSaleAuthException::class, httpCode = 409)
    fun authorizeOrder(
        @Path("provider") providerType: String,
        @Path("orderId") orderId: String,
        @Body orderBody: TmgOrderAuthorizationRequest
    ): Single<TmgOrderAuthorizationResponse>

    /**
     * Issues a DELETE on the same path that authorizeOrder PUTs to; the Completable reports only
     * success or error, with no body.
     */
    @DELETE("web-payments/{provider}/sale/{orderId}")
    fun deauthorizeOrder(
        @Path("provider") providerType: String,
        @Path("orderId") orderId: String
    ): Completable

    /**
     * Paged catalog where limit caps the page size; Retrofit leaves a null cursor out of the URL
     * entirely.
     */
    @GET("web-payments/{feature}/{type}/catalog")
    fun getProductCatalog(
        @Path("feature") feature: String,
        @Path("type") type: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?
    ): Single<TmgProductResponse>

    /**
     * Returns a single TmgProduct directly rather than wrapped in a TmgProductResponse.
     */
    @GET("web-payments/purchase/{type}/catalog/{productId}")
    fun getPaymentProduct(
        @Path("type") type: String,
        @Path("productId") productId: String
    ): Single<TmgProduct>

    /**
     * Fixed path with no paging parameters, though it returns the same response type as
     * getProductCatalog.
     */
    @GET("web-payments/subscriptions/google/catalog")
    fun getSubscriptionsPremiumCatalog(): Single<TmgProductResponse>

    /**
     * Looks up the payment status of one subscription by its SKU.
     */
    @GET("web-payments/subscriptions/{productSku}")
    fun getSubscriptionPaymentStatus(
        @Path("productSku") productSku: String
    ): Single<TmgSubscriptionPaymentStatus>

    @GET("web-payments/subscriptions/daily-dough/google/catalog")
    fun getDailyDoughSubscriptionsCatalog(): Single<TmgSubscriptionGoogleProducts>

    /**
     * Uses the same limit and cursor paging as getProductCatalog, scoped to one streamer's
     * subscription products.
     */
    @GET("web-payments/subscriptions/streamer/{streamerId}/google/catalog")
    fun getStreamerGoogleSubscriptionProducts(
        @Path("streamerId") streamerId: String,
        @Query("limit") limit: Int,
        @Query("cursor") cursor: String?
    ): Single<TmgSubscriptionGoogleProducts>
}
