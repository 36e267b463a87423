/*
 * Adapts Store4 response streams to RxJava for callers. Each StoreResponse becomes either a plain
 * value or error, or a Resource tagged by whether the fetcher or local storage produced it.
 */
package io.wondrous.sns.data.common

import com.dropbox.android.external.store4.ResponseOrigin
import com.dropbox.android.external.store4.StoreResponse
import io.reactivex.Flowable
import io.wondrous.sns.data.rx.Resource

fun <T> Flowable<StoreResponse<T>>.mapDataOrError(): Flowable<T> {
    // Data is emitted and an exception ends the stream with its error. Loading and other non-data
    // responses emit nothing.
    return flatMap { storeResponse ->
        when (storeResponse) {
            is StoreResponse.Data -> Flowable.just(storeResponse.value)
            is StoreResponse.Error.Exception -> Flowable.error(storeResponse.error)
            else -> Flowable.empty()
        }
    }
}

fun <T> Flowable<StoreResponse<T>>.mapToResource(): Flowable<Resource<T>> {
    return flatMap { storeResponse ->
        val type = storeResponse.origin.toSourceType()
        // Unlike mapDataOrError, an exception becomes a Resource.Error item, so the stream keeps
        // running. Every other response maps to null and is skipped.
        val resource = when (storeResponse) {
            is StoreResponse.Data ->
                Resource.Value(storeResponse.value, type)
            is StoreResponse.Error.Exception ->
                Resource.Error(storeResponse.error, type)
            else -> null
        }
        resource?.let { Flowable.just(resource) }
            ?: Flowable.empty()
    }
}

/**
 * Responses coming from the fetcher are remote, everything else is local.
 */
fun ResponseOrigin.toSourceType(): Resource.Type =
    when (this) {
        ResponseOrigin.Fetcher -> Resource.Type.Remote
        else -> Resource.Type.Local
    }
