/*
 * Declares a Retrofit service for the current user's push notifications: registering a device push
 * token, patching its status, reporting push events, and reading and replacing push settings.
 * Token and event calls return Completable, so they only signal success or failure. Settings calls
 * return the settings body parsed from the response.
 */
package io.wondrous.sns.api.tmg.notifications

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.tmg.notifications.model.TmgPushNotificationsSettingsBody
import io.wondrous.sns.api.tmg.notifications.request.TmgPushEventBody
import io.wondrous.sns.api.tmg.notifications.request.TmgPushTokenPatchRequest
import io.wondrous.sns.api.tmg.notifications.request.TmgPushTokenRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TmgNotificationsApi {

    /**
     * deviceId fills the {deviceId} path segment, and Retrofit URL-encodes it by default.
     */
    @PUT("notifications/subscriptions/me/push/{deviceId}")
    fun registerPushToken(@Path("deviceId") deviceId: String, @Body tokenRequest: TmgPushTokenRequest): Completable

    /**
     * The path is the registration path plus an {app} segment, so it addresses one app under that
     * device.
     */
    @PATCH("notifications/subscriptions/me/push/{deviceId}/{app}")
    fun updateDevicePushStatus(@Path("deviceId") deviceId: String, @Path("app") app: String, @Body tokenRequest: TmgPushTokenPatchRequest): Completable

    /**
     * eventType picks the path segment, and any TmgPushEventBody subclass, such as
     * TmgPushOpenEventBody, can be sent as the body.
     */
    @POST("notifications/events/me/push/{eventType}")
    fun trackPushEvent(@Path("eventType") eventType: String, @Body pushData: TmgPushEventBody): Completable

    /**
     * sender goes out as the senderControl query parameter, the same as in the update call.
     */
    @GET("notifications/settings/me/push")
    fun getPushNotificationSettings(@Query("senderControl") sender: String): Single<TmgPushNotificationsSettingsBody>

    /**
     * Sends the whole settings body and returns the settings as the response gives them back.
     */
    @PUT("notifications/settings/me/push")
    fun updatePushNotificationSettings(@Query("senderControl") sender: String, @Body request: TmgPushNotificationsSettingsBody): Single<TmgPushNotificationsSettingsBody>
}
