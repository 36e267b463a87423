/*
 * Pairs a gesture type with a product, delegating UnlockableProduct members to the wrapped
 * delegate.
 */
package io.wondrous.sns.data.model

data class GestureProductData(
        override val type: GestureType,
        private val delegate: UnlockableProduct
) : GestureProduct, UnlockableProduct by delegate
