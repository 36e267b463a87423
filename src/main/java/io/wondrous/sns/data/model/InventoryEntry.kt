/*
 * Records a SKU's quantity with optional validity and staleness dates, and details that default to
 * empty.
 */
package io.wondrous.sns.data.model

import java.util.Date

data class InventoryEntry(
    val sku: String,
    val quantity: Int,
    val validUntil: Date?,
    val staleAfter: Date?,
    val details: List<EntryDetails> = emptyList()
)
