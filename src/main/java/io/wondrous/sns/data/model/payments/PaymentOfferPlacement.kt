/*
 * Holds what one payment offer shows: icons, image, title, button text and an optional base
 * amount.
 */
package io.wondrous.sns.data.model.payments

import io.wondrous.sns.data.economy.CurrencyAmount

data class PaymentOfferPlacement(
    val iconUrl: String?,
    val imageUrl: String?,
    val titleText: String,
    val buttonText: String,
    val offerBaseAmount: CurrencyAmount?,
    val inStreamIconUrl: String? = null
)
