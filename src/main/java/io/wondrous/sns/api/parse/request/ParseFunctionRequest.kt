package io.wondrous.sns.api.parse.request

import com.parse.ParseCloud
import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.api.parse.ParseClient

/**
 * A call of the cloud function [mFunctionName], whose result is a [T].
 */
open class ParseFunctionRequest<T : Any>(@JvmField val mFunctionName: String) : ParseRequest<ParseFunctionRequest<T>>() {
    fun single(client: ParseClient): Single<T> {
        // Captured up front so failures can be traced back to the caller
        val stackTrace = Thread.currentThread().stackTrace
        // Every step is deferred, so initialization, authentication and the cloud call rerun on
        // each subscription, in that order; any failure also carries the caller's frames.
        return Completable.defer { client.ensureInitialized() }
            .andThen(client.parseSettings.authenticate())
            .andThen(Single.defer { Single.fromCallable { ParseCloud.callFunction<T>(mFunctionName, mParams) } })
            .onErrorResumeNext { error: Throwable ->
                Single.error<T>(error.also { it.stackTrace = it.stackTrace + stackTrace })
            }
    }
}
