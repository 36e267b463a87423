/*
 * Base class for turning Retrofit HTTP failures in RxJava chains into domain exceptions.
 * resumeCompletable and resumeSingle return functions suited to onErrorResumeNext, and each
 * re-emits the converted error. Only an HttpException is converted: its error body is read and its
 * status code passed to the overridable convertHttpError. A null result keeps the original
 * throwable.
 */
package io.wondrous.sns.api.tmg.exception.giftorders

import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import retrofit2.HttpException

open class TmgErrorConverter(val gson: Gson) {

    private fun Throwable.convertError(): Throwable {
        if (this is HttpException) {
            val responseBody = response()?.errorBody()?.string()
            return this.code()?.let { convertHttpError(responseBody, it) } ?: this
        }
        return this
    }

    fun resumeCompletable(): Function<Throwable, CompletableSource> {
        return Function<Throwable, CompletableSource> { throwable ->
            Completable.error(throwable.convertError())
        }
    }

    fun <T> resumeSingle(): Function<Throwable, SingleSource<T>> {
        return Function<Throwable, SingleSource<T>> { throwable ->
            Single.error(throwable.convertError())
        }
    }

    open fun convertHttpError(responseBody: String?, statusCode: Int): Exception? {
        return null
    }

    /**
     * reified T lets subclasses parse a body into any exception type; a JsonParseException yields
     * null instead of propagating.
     */
    inline fun <reified T> convert(responseBody: String): T? = responseBody.let {
        try {
            gson.fromJson(responseBody, T::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }
}
