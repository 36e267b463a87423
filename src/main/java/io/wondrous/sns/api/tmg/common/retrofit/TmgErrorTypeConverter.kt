/*
 * Turns failed HTTP exceptions into typed error objects by reading the error body with Retrofit's
 * converter for the type registered against the status code. Factory creates a converter only when
 * the annotations name at least one ErrorType.
 */
package io.wondrous.sns.api.tmg.common.retrofit

import retrofit2.HttpException
import retrofit2.Retrofit

class TmgErrorTypeConverter private constructor(private val errorTypes: List<ErrorType>) : ErrorConverter {

    override fun convert(retrofit: Retrofit, throwable: Throwable): Throwable? {
        if (throwable is HttpException) {
            val response = throwable.response() ?: return null
            if (!response.raw().isSuccessful) {
                // If two types share an httpCode, associateBy keeps the last one.
                val codeMap = errorTypes.associateBy { it.httpCode }

                // Falls back to the error type registered for code 0
                val type = (codeMap[throwable.code()] ?: codeMap[0] ?: return null).type.java
                val body = response.errorBody() ?: return null
                val converter = retrofit.responseBodyConverter<Throwable>(type, emptyArray())
                return converter.convert(body)
            }
        }

        // Non-HTTP errors, successful responses and missing bodies give null, so the caller falls
        // back to other converters or the original error.
        return null
    }

    object Factory : ErrorConverter.Factory {

        override fun create(annotations: Array<Annotation>): ErrorConverter? {
            val errorTypes = annotations.errorTypes

            if (errorTypes.isEmpty()) {
                return null
            }

            return TmgErrorTypeConverter(errorTypes)
        }
    }
}
