/*
 * Turns inventory API items into app inventory entries and drops any entry whose isDateValid check
 * fails. Per-item responses keep the server's quantity and dates, and batch results are keyed by
 * user. Detail lists are grouped by SKU, so each detail row counts as one unit, and the earliest
 * and latest expiries become validUntil and staleAfter.
 */
package io.wondrous.sns.data.tmg.converter

import io.wondrous.sns.api.tmg.inventory.model.TmgInventoryDetailsItem
import io.wondrous.sns.api.tmg.inventory.model.TmgInventoryResponseItem
import io.wondrous.sns.api.tmg.inventory.model.TmgPublicInventoryBatchItem
import io.wondrous.sns.data.model.EntryDetails
import io.wondrous.sns.data.model.InventoryEntry
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.UserInventoryData
import io.wondrous.sns.data.model.isDateValid
import io.wondrous.sns.util.DateUtils

import java.util.Date

fun convertInventoryResponse(items: List<TmgInventoryResponseItem>): UserInventory =
    items.asSequence()
        .map {
            with(DateUtils) {
                // The same Date serves as both validUntil and the single detail's expiresAt.
                val expiresAtDate = mapToUTCDate(it.validUntil)
                InventoryEntry(
                    sku = it.productSku,
                    quantity = it.quantity,
                    validUntil = expiresAtDate,
                    staleAfter = mapToUTCDate(it.staleAfter),
                    details = listOf(EntryDetails(expiresAt = expiresAtDate))
                )
            }
        }
        .filter { inventoryEntry -> inventoryEntry.isDateValid }
        .toList()
        .let { UserInventoryData(it) }

/**
 * If two results share a userId, associate keeps the last one.
 */
fun convertPublicInventoryBatch(results: List<TmgPublicInventoryBatchItem>): Map<String, UserInventory> =
    results.associate { Pair(it.userId, convertInventoryResponse(it.inventory)) }

fun List<TmgInventoryDetailsItem>.toEntries(): List<InventoryEntry> =
    groupBy { it.itemSku }
        .map { entry ->
            val details = entry.value.toSns()
            // entries without an expiry date count as expiring at 0
            val minExpiresAt = details.minByOrNull { it.expiresAt?.time ?: 0 }?.expiresAt
            // Null expiries count as 0, so with expiries [null, 1000] the minimum picks the null
            // one and validUntil is null, while staleAfter becomes Date(1000); each picked Date is
            // copied into a new instance.
            val maxExpiresAt = details.maxByOrNull { it.expiresAt?.time ?: 0 }?.expiresAt
            InventoryEntry(
                sku = entry.key,
                quantity = details.size,
                validUntil = minExpiresAt?.let { Date(it.time) },
                staleAfter = maxExpiresAt?.let { Date(it.time) },
                details = details
            )
        }
        .filter { inventoryEntry -> inventoryEntry.isDateValid }

/**
 * Each raw value goes through toLong and into Date as epoch milliseconds, and null stays null.
 */
private fun List<TmgInventoryDetailsItem>.toSns(): List<EntryDetails> =
    map {
        EntryDetails(
            expiresAt = it.expiresAt?.toLong()?.let(::Date),
            availableAt = it.availableAt?.toLong()?.let(::Date)
        )
    }
