/*
 * Builds a TmgApiGenerator once, optionally with a Gson extended by registered type adapter
 * factories. When no factories were registered, build reuses the injected Retrofit untouched.
 * Otherwise it copies that Retrofit with its Gson converter replaced by one built from every
 * collected factory.
 */
package io.wondrous.sns.api.tmg.generator

import androidx.annotation.RestrictTo
import com.google.gson.Gson
import com.google.gson.TypeAdapterFactory
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sns.experimental.SnsInternal

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@SnsInternal
class TmgApiGeneratorBuilder @Inject constructor(
    private val gson: Gson,
    private val retrofit: Retrofit
) {

    /**
     * Stays null until the first registration, and build treats null as no customization.
     */
    private var gsonFactories: MutableList<TypeAdapterFactory>? = null
    /**
     * Only build sets this, so isInitialized also works as the already-built flag.
     */
    private lateinit var targetRetrofit: Retrofit

    private fun ensureGsonFactories() {
        if (gsonFactories == null) {
            gsonFactories = ArrayList()
        }
    }

    /**
     * The base Retrofit must hold a GsonConverterFactory. With none, indexOfFirst returns -1 and
     * set throws IndexOutOfBoundsException.
     */
    private fun prepareNewRetrofit(): Retrofit {
        val newGsonBuilder = gson.newBuilder()
        // Non-null here because build calls this only after a factory was registered.
        gsonFactories!!.forEach {
            newGsonBuilder.registerTypeAdapterFactory(it)
        }
        val newRetrofit = retrofit.newBuilder()
        // Replace the existing Gson converter in place with one using the extended Gson
        newRetrofit.converterFactories().apply {
            set(indexOfFirst { it is GsonConverterFactory }, GsonConverterFactory.create(newGsonBuilder.create()))
        }
        return newRetrofit.build()
    }

    fun build(): TmgApiGenerator {
        if (this::targetRetrofit.isInitialized) {
            throw IllegalStateException("ApiGenerator has already been built!")
        }
        targetRetrofit = when (gsonFactories) {
            null -> retrofit
            else -> prepareNewRetrofit()
        }
        // Passes the base gson, so a builder from the generator's newBuilder starts without these
        // factories.
        return TmgApiGenerator(gson, targetRetrofit)
    }

    /**
     * Returns this so calls can be chained.
     */
    fun registerTypeAdapterFactory(factory: TypeAdapterFactory): TmgApiGeneratorBuilder {
        ensureGsonFactories()
        gsonFactories!!.add(factory)
        return this
    }

}
