/*
 * Turns event parameters into an Android Bundle. The being infix functions pair a key with a
 * value, typed keys normalising the value first. buildArgumentsBundle then writes each pair with
 * the put method matching its runtime type.
 */
package com.rensavik.android.analytics

import android.os.Bundle

import java.util.ArrayList

/**
 * Semantic alias for [Analytics.log() ]
 */
fun Event.log() { Analytics.log(this) }

/**
 * Infix function to build a parameter pair for [EventIn].
 *
 * Example usage:
 * ```
 * EventIn.Auth.Authenticate("press login", "username" being true, "password" being "password")
 * ```
 */
infix fun String.being(value: Any?): Pair<String, Any?> = this to value

/**
 * StringType stringifies any non-null value. Every other branch only safe-casts, with no numeric
 * conversion, so an Int 5 under a LongType key yields null.
 */
infix fun ParameterType.being(value: Any?): Pair<String, Any?> = when (this) {
    is ParameterType.StringType -> (id to value?.toString())
    is ParameterType.LongType -> (id to value.let { it as? Long })
    is ParameterType.DoubleType -> id to value.let { it as? Double }
    is ParameterType.IntType -> (id to value.let { it as? Int })
    is ParameterType.FloatType -> (id to value.let { it as? Float })
    is ParameterType.BooleanType -> id to value.let { it as? Boolean }
    is ParameterType.IntArrayType -> id to value.let { it as? IntArray }
    is ParameterType.StringArrayType -> id to value.let { it as? Array<String> }
}

/**
 * A null value or an unlisted type adds nothing. A Referrer is merged in whole from
 * Analytics.buildPurchaseBundle rather than stored under its key. A later pair with the same key
 * overwrites an earlier one.
 */
internal fun buildArgumentsBundle(vararg args: Pair<String, Any?>): Bundle {
    return Bundle(args.size).apply {
        args.forEach { (key, value) ->
            when (value) {
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Double -> putDouble(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                is IntArray -> putIntArray(key, value)
                is Referrer -> putAll(Analytics.buildPurchaseBundle(value))
                is ArrayList<*> -> putStringArrayList(key, value as? ArrayList<String>)
            }
        }
    }
}
