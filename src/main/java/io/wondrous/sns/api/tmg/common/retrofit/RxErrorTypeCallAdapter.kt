/*
 * Wraps another Rx call adapter so that errors from the adapted stream pass through error
 * converters before reaching subscribers. adapt first lets the delegate build its Observable,
 * Maybe, Single, Flowable or Completable. It then replaces each error with the first non-null
 * converter result, or keeps the original error when no converter gives one.
 */
package io.wondrous.sns.api.tmg.common.retrofit

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class RxErrorTypeCallAdapter constructor(
        private val retrofit: Retrofit,
        private val delegate: CallAdapter<Any, Any>,
        private val converters: List<ErrorConverter>
) : CallAdapter<Any, Any> {

    override fun adapt(call: Call<Any>): Any {
        var adapted = delegate.adapt(call)

        // With no converters, the delegate's result is returned untouched.
        if (converters.isNotEmpty()) {
            adapted = when (adapted) {
                is Observable<*> -> (adapted as Observable<Any>).onErrorResumeNext { it: Throwable ->
                    Observable.error<Any>(it.convert())
                }
                is Maybe<*> -> (adapted as Maybe<Any>).onErrorResumeNext { it: Throwable -> Maybe.error<Any>(it.convert()) }
                is Single<*> -> (adapted as Single<Any>).onErrorResumeNext { it: Throwable -> Single.error(it.convert()) }
                is Flowable<*> -> (adapted as Flowable<Any>).onErrorResumeNext { it: Throwable -> Flowable.error(it.convert()) }
                is Completable -> (adapted as Completable).onErrorResumeNext { it: Throwable -> Completable.error(it.convert()) }
                else -> adapted
            }
        }

        return adapted
    }

    override fun responseType(): Type = delegate.responseType()

    private fun Throwable.convert(): Throwable {
        // The sequence is lazy, so converters run in list order and stop at the first match.
        return converters.asSequence().map { it.convert(retrofit, this) }.firstOrNull { it != null } ?: this
    }
}
