/*
 * Groups product requirements into three lists, all empty by default: all, any and none.
 */
package io.wondrous.sns.data.model.gifts

data class ProductTargetRequirements(
    val all: List<ProductRequirement> = emptyList(),
    val any: List<ProductRequirement> = emptyList(),
    val none: List<ProductRequirement> = emptyList()
)
