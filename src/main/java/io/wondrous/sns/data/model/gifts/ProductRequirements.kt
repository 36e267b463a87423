/*
 * Self and recipient requirements; either having entries makes hasRequirements() true.
 */
package io.wondrous.sns.data.model.gifts

data class ProductRequirements(
    val self: ProductTargetRequirements = ProductTargetRequirements(),
    val recipient: ProductTargetRequirements = ProductTargetRequirements()
)
