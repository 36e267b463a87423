/*
 * Wraps stream items as values or errors tagged Local or Remote, and provides operators to split
 * or unwrap them again.
 */
package io.wondrous.sns.data.rx

import io.reactivex.Observable

sealed class Resource<out T> {
    data class Value<out T>(val value: T, val type: Resource.Type) : Resource<T>()
    data class Error<out T>(val exception: Throwable, val type: Resource.Type) : Resource<T>()
    enum class Type { Local, Remote }
}

/**
 * Rethrows a wrapped error as a stream error, which ends the stream.
 */
fun <T> Observable<Resource<T>>.deResource(): Observable<T> = this
    .map {
        when (it) {
            is Resource.Error -> throw it.exception
            is Resource.Value -> it.value
        }
    }

fun <T> Observable<Resource<T>>.filterError(): Observable<Resource.Error<T>> = this
    .filter { it is Resource.Error }
    .map { it as Resource.Error<T> }

/**
 * Drops errors, and also drops any value equal to the one before it.
 */
fun <T> Observable<Resource<T>>.filterValue(): Observable<T> = this
    .filter { it is Resource.Value }
    .map { (it as Resource.Value<T>).value }
    .distinctUntilChanged()

fun <T> Observable<T>.toLocalResource(): Observable<Resource<T>> = toResource(Resource.Type.Local)

fun <T> Observable<T>.toRemoteResource(): Observable<Resource<T>> = toResource(Resource.Type.Remote)

/**
 * onErrorReturn turns a failure into one final Error item, and then the stream completes instead
 * of erroring.
 */
fun <T> Observable<T>.toResource(type: Resource.Type): Observable<Resource<T>> = this
    .map<Resource<T>> { Resource.Value(it, type) }
    .onErrorReturn { Resource.Error(it, type) }
