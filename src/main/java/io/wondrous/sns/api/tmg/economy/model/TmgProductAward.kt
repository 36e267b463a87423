/*
 * Sealed root for product award kinds, with a Gson factory that picks the concrete class from the
 * "type" field of each JSON object.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.TypeAdapterFactory
import com.meetme.gson.adapters.runtime.RuntimeTypeAdapterFactory

sealed class TmgProductAward {
    companion object {
        /**
         * JvmStatic exposes the factory as a static method to Java callers.
         */
        @JvmStatic
        fun createTypeAdapterFactory(): TypeAdapterFactory {
            val factory = RuntimeTypeAdapterFactory.of(TmgProductAward::class.java, "type", true)
            // Each label is the literal class name, so renaming a subtype class does not change
            // the JSON label it matches.
            factory.registerSubtype(TmgRegularAward::class.java, "TmgRegularAward")
            factory.registerSubtype(TmgOptionAward::class.java, "TmgOptionAward")
            factory.registerDefaultSubtype(TmgProductAwardUnsupported::class.java)
            return factory
        }
    }
}
