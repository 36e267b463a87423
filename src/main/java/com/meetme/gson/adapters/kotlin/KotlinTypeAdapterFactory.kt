package com.meetme.gson.adapters.kotlin

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import kotlin.jvm.JvmOverloads
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor

/**
 * Creates [TypeAdapter] instances for Kotlin classes that have a primary constructor.
 * Register it explicitly on a GsonBuilder:
 *
 *    Gson gson = new GsonBuilder()
 *            .registerTypeAdapterFactory(new KotlinTypeAdapterFactory())
 *            .create();
 */
class KotlinTypeAdapterFactory @JvmOverloads constructor(
        @JvmField val isStrict: Boolean = false
) : TypeAdapterFactory {

    override fun <T> create(gson: Gson, token: TypeToken<T>): TypeAdapter<T>? {
        val type = token.rawType
        // Only Kotlin-compiled classes carry @Metadata. Interfaces and enums are left to Gson's
        // other adapters.
        if (!type.isInterface && !type.isEnum && type.isAnnotationPresent(Metadata::class.java)) {
            val name = type.name
            // Platform and language classes are left to the default adapters
            if (!name.startsWith("android.") && !name.startsWith("androidx.")
                    && !name.startsWith("java.") && !name.startsWith("javax.")
                    && !name.startsWith("kotlin.") && !name.startsWith("scala.")) {
                @Suppress("UNCHECKED_CAST")
                val kotlin = type.kotlin as KClass<T & Any>
                val primaryCtor = kotlin.primaryConstructor
                if (primaryCtor != null) {
                    val binder = DeserializationBinder(isStrict, gson, token, kotlin, primaryCtor)
                    // Skipping this factory keeps the same token from resolving back here and
                    // recursing.
                    val delegate = gson.getDelegateAdapter(this, token)
                    // nullSafe lets a JSON null read and write as null without reaching the
                    // adapter.
                    return KotlinTypeAdapter(primaryCtor, binder, delegate).nullSafe()
                }
            }
        }
        // Null tells Gson to try the next registered factory.
        return null
    }
}
