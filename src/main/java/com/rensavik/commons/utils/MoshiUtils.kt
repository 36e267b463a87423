/*
 * Provides a shared Moshi with a null-safe RFC 3339 Date adapter and reflective Kotlin class
 * support, plus a Retrofit converter factory.
 */
package com.rensavik.commons.utils

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class MoshiUtils {
    companion object{
        val moshi = Moshi.Builder().apply {
            add(Rfc3339DateJsonAdapter().nullSafe())
            add(KotlinJsonAdapterFactory())
        }.build()

        val genericMoshiConverterFactory: MoshiConverterFactory =
            MoshiConverterFactory.create(
                Moshi.Builder().apply {
                    add(Rfc3339DateJsonAdapter().nullSafe())
                    add(KotlinJsonAdapterFactory())
                }.build()
            )
    }
}
