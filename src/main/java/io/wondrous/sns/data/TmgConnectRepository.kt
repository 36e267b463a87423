/*
 * Adapts TmgConnectApi to ConnectRepository by mapping API responses to the Sns model types and
 * subscribing every call on the IO scheduler, so network work runs off the caller's thread. Apart
 * from getConnections, which swallows errors, failures from the API reach the subscriber
 * unchanged.
 */
package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.connect.TmgConnectApi
import io.wondrous.sns.api.tmg.connect.response.TmgConnections
import io.wondrous.sns.data.model.SnsConnection
import io.wondrous.sns.data.model.SnsConnectionAuthorization
import io.wondrous.sns.data.model.TmgUserId
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgConnectRepository @Inject constructor(
    private val connectApi: TmgConnectApi
) : ConnectRepository {

    /**
     * Only each connection's type is carried into SnsConnection; the error fallback sits before
     * map, so a failure yields an empty list.
     */
    override fun getConnections(userId: TmgUserId): Observable<List<SnsConnection>> {
        return connectApi.getConnections(userId.value)
            .onErrorReturn { TmgConnections(emptyList()) } // any error yields no connections
            .map { response -> response.connections.map { SnsConnection(it.type) } }
            .toObservable()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike getConnections, errors are not caught here, so a failed request errors the stream.
     */
    override fun authorize(provider: String): Observable<SnsConnectionAuthorization> {
        return connectApi.authorize(provider)
            .map { response -> SnsConnectionAuthorization(response.redirectUrl) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The provider, state and code are passed to the API as given; completion or error comes
     * straight from it.
     */
    override fun connect(provider: String, state: String, code: String): Completable {
        return connectApi.connect(provider, state, code)
            .subscribeOn(Schedulers.io())
    }

    override fun disconnect(provider: String): Completable {
        return connectApi.disconnect(provider)
            .subscribeOn(Schedulers.io())
    }

}
