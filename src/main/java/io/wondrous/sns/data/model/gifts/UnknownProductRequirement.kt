/*
 * A product requirement that keeps its raw type and target strings alongside the value.
 */
package io.wondrous.sns.data.model.gifts

data class UnknownProductRequirement(val type: String, val target: String, override val value: String) :
    ProductRequirement
