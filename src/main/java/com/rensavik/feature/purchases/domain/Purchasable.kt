/*
 * Serializable record of a purchasable's id, name, price text and numeric value.
 */
package com.rensavik.feature.purchases.domain

import kotlinx.serialization.Serializable

@Serializable
data class Purchasable(
    val id: String,
    val name: String,
    val price: String,
    val value: Float,
)
