/*
 * ProductRequirement for inventory that just wraps the required string value.
 */
package io.wondrous.sns.data.model.gifts

data class InventoryProductRequirement(override val value: String) : ProductRequirement
