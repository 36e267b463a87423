/*
 * Pairs a product id with a timestamp and implements Serializable.
 */
package io.wondrous.sns.data.model

import java.io.Serializable

data class SnsPurchaseInfo(
    val productId: String,
    val timestamp: Long
) : Serializable
