/*
 * Holds the title, detail and button text for a product confirmation, each nullable.
 */
package io.wondrous.sns.data.model

data class ProductConfirmation(
        val title: String?,
        val detail: String?,
        val buttonText: String?
)
