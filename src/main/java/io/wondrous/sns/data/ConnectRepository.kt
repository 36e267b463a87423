/*
 * Declares provider-connection operations: a user's connections and a provider authorization come
 * back as Observables, while connect (provider, state, code) and disconnect return Completables
 * that signal only success or failure.
 */
package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.wondrous.sns.data.model.SnsConnection
import io.wondrous.sns.data.model.SnsConnectionAuthorization
import io.wondrous.sns.data.model.TmgUserId

interface ConnectRepository {

    fun getConnections(userId: TmgUserId): Observable<List<SnsConnection>>

    fun authorize(provider: String): Observable<SnsConnectionAuthorization>

    fun connect(
        provider: String,
        state: String,
        code: String
    ): Completable

    fun disconnect(provider: String): Completable
}
