/*
 * Names the eight value kinds an event parameter may take, matching the types that Event's bundle
 * builder stores. Each kind carries an id, and nothing here checks or converts values.
 */
package com.rensavik.commons.core.analytics

/**
 * Merely as technical reference: guideline on the possible parameter types.
 */
sealed class ParameterType {
    data class IntType(@JvmField val id: String = "") : ParameterType()
    data class BooleanType(@JvmField val id: String = "") : ParameterType()
    data class FloatType(@JvmField val id: String = "") : ParameterType()
    data class DoubleType(@JvmField val id: String = "") : ParameterType()
    data class LongType(@JvmField val id: String = "") : ParameterType()
    data class StringType(@JvmField val id: String = "") : ParameterType()
    data class StringArrayType(@JvmField val id: String = "") : ParameterType()
    data class IntArrayType(@JvmField val id: String = "") : ParameterType()
}
