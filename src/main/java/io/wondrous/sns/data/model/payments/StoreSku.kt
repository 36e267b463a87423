package io.wondrous.sns.data.model.payments

/**
 * The app-store SKU(s) a product can be bought under: one fixed SKU or a numbered range.
 */
interface StoreSku {
    fun skus(): Sequence<String>
}
