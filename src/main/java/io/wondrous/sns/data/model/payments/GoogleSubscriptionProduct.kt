/*
 * Describes one store subscription offering with its identifiers, subscription type and optional
 * presentation content.
 */
package io.wondrous.sns.data.model.payments

import sns.live.subs.data.SubsType

/**
 * Only productId, productSku, storeSku and type must be given; every display field defaults to
 * null and isDefaultSelected to false.
 */
data class GoogleSubscriptionProduct(
        val productId: String,
        val productSku: String,
        val storeSku: StoreSku,
        val type: SubsType,
        val name: String? = null,
        val discountText: String? = null,
        val upsellText: String? = null,
        val isDefaultSelected: Boolean = false,
        val productImageUrl: String? = null,
        val benefits: List<String>? = null,
        val bannerImageUrl: String? = null,
        val bannerLinkToInfo: String? = null
) : SubscriptionProduct()
