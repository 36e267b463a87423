/*
 * A product requirement that carries only a string value, compared by value as a data class.
 */
package io.wondrous.sns.data.model.gifts

data class SubscriptionProductRequirement(override val value: String) : ProductRequirement
