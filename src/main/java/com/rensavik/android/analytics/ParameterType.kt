/*
 * Tags the value type of an event property. Each variant holds an id that defaults to empty, and
 * as data classes two instances are equal when they share both variant and id.
 */
package com.rensavik.android.analytics

/**
 * Sealed class to specify the types of event properties
 */
sealed class ParameterType {
    data class StringType(val id: String = "") : ParameterType()
    data class IntType(val id: String = "") : ParameterType()
    data class DoubleType(val id: String = "") : ParameterType()
    data class LongType(val id: String = "") : ParameterType()
    data class FloatType(val id: String = "") : ParameterType()
    data class BooleanType(val id: String = "") : ParameterType()
    data class IntArrayType(val id: String = "") : ParameterType()
    data class StringArrayType(val id: String = "") : ParameterType()
}
