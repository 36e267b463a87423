/*
 * Creates Retrofit service implementations from API interfaces using one fixed Retrofit.
 * newBuilder starts a builder from the same Gson and Retrofit, so extra Gson type adapters can be
 * added to a derived generator.
 */
package io.wondrous.sns.api.tmg.generator

import androidx.annotation.RestrictTo
import com.google.gson.Gson
import retrofit2.Retrofit
import sns.experimental.SnsInternal

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@SnsInternal
class TmgApiGenerator(private val gson: Gson, private val retrofit: Retrofit) {

    /**
     * Reified shortcut that lets callers write create<Api>() instead of passing the Class.
     */
    inline fun <reified T : Any> create(): T {
        return create(T::class.java)
    }

    fun <T> create(apiDefinition: Class<T>): T {
        return retrofit.create(apiDefinition)
    }

    fun newBuilder(): TmgApiGeneratorBuilder {
        return TmgApiGeneratorBuilder(gson, retrofit)
    }
}
