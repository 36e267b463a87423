/*
 * Wraps a GoogleApiClient connection as an RxJava OnSubscribe, so each subscription builds,
 * connects and later disconnects its own client. Subclasses choose the APIs through the
 * constructor. They do their work in onGoogleApiClientReady, which runs once the connection
 * succeeds. Connection suspension and failure reach the subscriber as exceptions. Unsubscribing
 * first calls onUnsubscribed and then disconnects, so subclass cleanup still has a connected
 * client.
 */
package com.rensavik.android.location

import android.content.Context
import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import rx.Observable
import rx.Subscriber
import rx.subscriptions.Subscriptions

/**
 * Creates an [Observable] which will connect to specified Google Play Services APIs
 * using the provided Android Context.
 *
 * This is an abstract class, and sub-classes will need to:
 *
 * * Provide the Google Play Service APIs which should be connected. e.g.  [LocationServices.API]
 *
 *
 * @param T Type emitted from this `Observable`.
 */

abstract class BaseGoogleApisObservable<T> protected constructor(val context: Context, vararg apis: Api<out Api.ApiOptions.NotRequiredOptions>) : Observable.OnSubscribe<T> {

    class ConnectionSuspended internal constructor(apiCause: Int) : Exception("cause no. $apiCause")

    class ConnectionFailed internal constructor(
            val connectionResult: ConnectionResult
    ) : Exception(connectionResult.errorMessage + " (" + connectionResult.errorCode + ")")

    class RequestLocationUpdatesFailed internal constructor(
            val status: Status
    ) : Exception()

    class LocationProvidersDisabled internal constructor() : Exception()

    /**
     * Copied from the vararg once, so every client built for a subscription adds the same APIs.
     */
    val apis: List<Api<out Api.ApiOptions.NotRequiredOptions>> = listOf(*apis)

    override fun call(subscriber: Subscriber<in T>) {
        val apiClient = createGoogleApisClient(subscriber)

        try {
            // A throw from connect goes to onError, but the unsubscribe hook below is still
            // registered.
            apiClient.connect()
        } catch (e: Throwable) {
            subscriber.onError(e)
        }

        /**
         * Disconnects only when a connection is open or pending. onUnsubscribed runs before
         * disconnect so a subclass can unregister while the client is still usable.
         */
        subscriber.add(Subscriptions.create {
            if (apiClient.isConnected || apiClient.isConnecting) {
                onUnsubscribed(apiClient)
                apiClient.disconnect()
            }
        })
    }

    private fun createGoogleApisClient(subscriber: Subscriber<in T>): GoogleApiClient {
        val apiClientCallbacks = GoogleApiClientCallbacks(subscriber)
        val apiClientBuilder =
                GoogleApiClient.Builder(context, apiClientCallbacks, apiClientCallbacks)

        for (api in apis)
            apiClientBuilder.addApi(api)

        val apiClient = apiClientBuilder.build()

        // Set before call() connects, which is why onConnected can rely on apiClient being
        // non-null.
        apiClientCallbacks.apiClient = apiClient

        return apiClient
    }

    protected open fun onUnsubscribed(client: GoogleApiClient) { }

    abstract fun onGoogleApiClientReady(client: GoogleApiClient, subscriber: Subscriber<in T>)

    private inner class GoogleApiClientCallbacks(val subscriber: Subscriber<in T>) : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
        var apiClient: GoogleApiClient? = null
            internal set

        override fun onConnected(bundle: Bundle?) {
            try {
                // Any exception thrown by the subclass becomes an onError rather than escaping the
                // connection callback.
                onGoogleApiClientReady(apiClient!!, subscriber)
            } catch (e: Throwable) {
                subscriber.onError(e)
            }

        }

        override fun onConnectionSuspended(cause: Int) {
            subscriber.onError(ConnectionSuspended(cause))
        }

        override fun onConnectionFailed(connectionResult: ConnectionResult) {
            subscriber.onError(ConnectionFailed(connectionResult))
        }
    }
}
