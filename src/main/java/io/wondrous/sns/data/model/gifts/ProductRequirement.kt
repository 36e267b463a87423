package io.wondrous.sns.data.model.gifts

/**
 * One condition on who may buy or receive a product; [value] is the SKU that must (or must not)
 * be owned, possibly with a recipient/purchaser placeholder.
 */
sealed interface ProductRequirement {
    val value: String
}
