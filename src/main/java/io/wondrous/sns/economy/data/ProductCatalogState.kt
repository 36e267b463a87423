/*
 * Three catalog states: content, generic empty, or empty with an optional message.
 */
package io.wondrous.sns.economy.data

sealed class ProductCatalogState {
    class EmptySpecific(val specificMessage: String? = null) : ProductCatalogState()
    object EmptyGeneric : ProductCatalogState()
    object Content : ProductCatalogState()
}
