/*
 * Unwraps a shop product under the "honey_shop_product" JSON key.
 */
package com.rensavik.android.models.net.product.currency

import com.google.gson.annotations.SerializedName

class HoneyShopProductWrapper(@SerializedName("honey_shop_product") val shopProduct: HoneyShopProduct)
