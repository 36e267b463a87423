/*
 * Holds the shop product list, with each entry wrapped under its own key.
 */
package com.rensavik.android.models.net.product.currency

import com.google.gson.annotations.SerializedName

class HoneyShopProductsWrapper(@SerializedName("honey_shop_products") val shopProducts: ArrayList<HoneyShopProductWrapper>)
