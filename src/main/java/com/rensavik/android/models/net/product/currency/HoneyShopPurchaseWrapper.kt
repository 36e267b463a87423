/*
 * Unwraps a purchase under the "honey_shop_purchase" JSON key.
 */
package com.rensavik.android.models.net.product.currency

import com.google.gson.annotations.SerializedName

class HoneyShopPurchaseWrapper(@SerializedName("honey_shop_purchase") val honeyShopPurchase: HoneyShopPurchase)
