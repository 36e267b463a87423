/*
 * Parcelable description of one boost product: its identity, boost type and category, display text
 * and image, product SKU, quantity and multi-use flag, plus optional broadcast and recipient
 * targets.
 */
package io.wondrous.sns.consumables.useboost.data

import android.os.Parcelable
import io.wondrous.sns.data.consumables.ConsumablesProductCategoryType
import io.wondrous.sns.data.consumables.boost.ConsumablesBoostType
import kotlinx.parcelize.Parcelize

/**
 * Only imageUrl, description, broadcastId, recipientUserId and consumableSku are nullable, and
 * only consumableSku has a default.
 */
@Parcelize
data class UseBoostData(
    val id: String,
    val name: String,
    val boostType: ConsumablesBoostType,
    val categoryType: ConsumablesProductCategoryType,
    val imageUrl: String?,
    val screenSource: String,
    val productSku: String,
    val description: String?,
    val broadcastId: String?,
    val quantity: Int,
    val isMultiUse: Boolean,
    val recipientUserId: String?,
    val consumableSku: String? = null
) : Parcelable
