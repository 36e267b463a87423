/*
 * Holds a lookup outcome: either the produced value or the error thrown.
 */
package io.wondrous.sns.services

internal sealed class Result<T> {
    data class Success<T>(val value: T) : Result<T>()
    data class Failure<T>(val error: Throwable) : Result<T>()

    companion object
}
