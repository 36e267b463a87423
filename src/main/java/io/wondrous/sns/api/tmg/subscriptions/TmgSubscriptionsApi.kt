/*
 * Declares the Retrofit endpoints of the subscriptions service, each returning an RxJava Single or
 * Completable that runs the request when subscribed. Three calls carry an ErrorType annotation
 * pairing them with a Gson-mapped class from the error package. The two settings reads and
 * patchSettings share TmgSubsCurrentUserSettings or split by whether a user ID is given.
 */
package io.wondrous.sns.api.tmg.subscriptions

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.common.retrofit.ErrorType
import io.wondrous.sns.api.tmg.subscriptions.error.TmgSubsSettingsUpdateException
import io.wondrous.sns.api.tmg.subscriptions.error.TmgSubscriberNotFoundException
import io.wondrous.sns.api.tmg.subscriptions.error.TmgSubscriptionsError
import io.wondrous.sns.api.tmg.subscriptions.model.TmgPayday
import io.wondrous.sns.api.tmg.subscriptions.model.TmgSubscriberPublic
import io.wondrous.sns.api.tmg.subscriptions.response.TmgSubsAbout
import io.wondrous.sns.api.tmg.subscriptions.response.TmgSubsSubscribersResponse
import io.wondrous.sns.api.tmg.subscriptions.response.TmgSubscriptionsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgSubscriptionsApi {
    @GET("/subscriptions")
    fun subscriptions(): Single<TmgSubscriptionsResponse>

    /**
     * Retrofit URL-encodes currencyId before placing it in the path.
     */
    @GET("/subscriptions/streamers/wallet/{currency}")
    fun getPayday(@Path("currency") currencyId: String): Single<TmgPayday>

    /**
     * Retrofit leaves a null sortOrder or cursor out of the query string entirely.
     */
    @GET("/subscriptions/streamers/subscribers")
    fun getSubscribers(
        @Query("limit") count: Int,
        @Query("direction") sortOrder: String?,
        @Query("cursor") cursor: String?,
    ): Single<TmgSubsSubscribersResponse>

    /**
     * ErrorType pairs this lookup with TmgSubscriberNotFoundException.
     */
    @ErrorType(TmgSubscriberNotFoundException::class)
    @GET("/subscriptions/streamers/{streamerId}/subscribers/{subscriberId}")
    fun getSubscriber(
        @Path("streamerId") streamerId: String,
        @Path("subscriberId") subscriberId: String,
    ): Single<TmgSubscriberPublic>

    /**
     * Completable, so only success or failure is reported; ErrorType names TmgSubscriptionsError.
     */
    @ErrorType(TmgSubscriptionsError::class)
    @POST("/subscriptions/acknowledgments/streamer/acknowledge-eligibility")
    fun acknowledgeStreamerEligibility(): Completable

    /**
     * With a user ID this returns TmgSubsAbout, not editable settings.
     */
    @GET("/subscriptions/streamers/{user_id}/about")
    fun settings(@Path("user_id") userId: String): Single<TmgSubsAbout>

    @GET("/subscriptions/streamers/settings")
    fun settings(): Single<TmgSubsCurrentUserSettings>

    /**
     * Sends the patch as the JSON body; ErrorType names TmgSubsSettingsUpdateException.
     */
    @ErrorType(TmgSubsSettingsUpdateException::class)
    @PATCH("/subscriptions/streamers/settings")
    fun patchSettings(@Body patch: TmgSubsSettingsPatch): Single<TmgSubsCurrentUserSettings>
}
