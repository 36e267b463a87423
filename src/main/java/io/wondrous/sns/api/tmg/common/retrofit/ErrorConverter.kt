/*
 * Declares a hook that turns a failed Retrofit call's throwable into another throwable, with a
 * Factory choosing a converter from annotations.
 */
package io.wondrous.sns.api.tmg.common.retrofit

import retrofit2.Retrofit
import java.io.IOException

/**
 * A converter which turns a failure of a Retrofit call into another [Throwable].
 */
public interface ErrorConverter {

    public interface Factory {

        fun create(annotations: Array<Annotation>): ErrorConverter?
    }

    @Throws(IOException::class)
    public fun convert(retrofit: Retrofit, throwable: Throwable): Throwable?
}
