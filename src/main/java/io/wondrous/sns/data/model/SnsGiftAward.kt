/*
 * Records a gift award's amount and currency, source and categories, plus optional winning and
 * order ids.
 */
package io.wondrous.sns.data.model

import io.wondrous.sns.data.model.gifts.GiftCategory
import io.wondrous.sns.data.model.gifts.GiftSource

data class SnsGiftAward(
    val amount: Int,
    val currency: String,
    val winningId: String?,
    val orderId: String?,
    val source: GiftSource,
    val categories: List<GiftCategory>
)
