/*
 * Models an outcome as Success with a value or Failure with a throwable, with factories and
 * accessors that Java and Rx code can use.
 */
package io.wondrous.sns.data.rx

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

sealed class Result<out T : Any>(data: T?, exception: Throwable?) : ResultCompat<T>(data, exception) {
    data class Success<out T : Any>(override val value: T) : Result<T>(value, null)
    /**
     * reinterpret changes only the type parameter, which works because a Failure holds no value of
     * T.
     */
    data class Failure<out T : Any>(val exception: Throwable) : Result<T>(null, exception) {
        @Suppress("UNCHECKED_CAST")
        fun <R : Any> reinterpret(): Result<R>  = this as Result<R>
    }

    fun getOrNull(): T? {
        return when (this) {
            is Success -> value
            else -> null
        }
    }

    /**
     * Unlike getOrNull, this returns the value or throws the stored exception on Failure.
     */
    fun getOrThrow(): T {
        return when (this) {
            is Success -> value
            is Failure -> throw exception
        }
    }

    val isFailure: Boolean get() = this is Failure
    val isSuccess: Boolean get() = this is Success

    companion object {
        @JvmStatic
        fun <T : Any> fail(msg: String): Result<T> = Failure(UnknownError(msg))
        @JvmStatic
        fun <T : Any> success(data: T): Result<T> = Success(data)
        @JvmStatic
        fun <T : Any> fail(t: Throwable): Result<T> = Failure(t)
        /**
         * Returns an Rx error handler, for example for onErrorResumeNext, that turns a throwable
         * into a one-item Flowable of Failure.
         */
        @JvmStatic
        fun <T : Any> fail(): Function<Throwable, Publisher<Result<T>>> = Function { Flowable.just(fail<T>(it)) }
    }

    inline fun <R : Any> map(mapper: (T) -> R): Result<R> = when (this) {
        is Success -> success(mapper(value))
        is Failure -> fail(exception)
    }
}
