/*
 * Boost record: a product SKU, a multiplier, a server timestamp and an end date.
 */
package io.wondrous.sns.data.model.levels

data class Boost(val productSku: String, val multiplier: Double, val serverTimestamp: Long, val endDate: Long)
