/*
 * Caches award types and honey shop product responses as JSON strings in a shared-preferences
 * store, delegating get and set to BaseSharedPrefs under a name with "-v.012" appended. Keys are a
 * fixed prefix plus a version, which by default comes from the current session settings. Reads
 * decode with the shared Gson instance and return null when get finds nothing.
 */
package com.rensavik.android.features.cache

import com.google.gson.reflect.TypeToken
import com.rensavik.android.commons.BaseSharedPrefs
import com.rensavik.android.commons.ISharedPrefs
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.toJson
import com.rensavik.android.models.net.awards.AwardType
import com.rensavik.android.models.net.product.currency.HoneyShopProductsWrapper
import com.rensavik.android.models.net.response.SessionData

class CacheSharePrefs : ISharedPrefs by BaseSharedPrefs(name = CacheSharePrefs::class.java.name + "-v.012") {

    // Keys carry the server-side version, so a new version never reads a stale entry
    fun getAwardTypes(version: String? = getSettings()?.awardTypesVersion): List<AwardType>? =
        get("award_types_$version")?.let {
            SimpleDi.gson.fromJson<List<AwardType>>(it, object : TypeToken<List<AwardType>>() {}.type)
        }

    fun getHoneyShopProducts(
        productIds: List<String>,
        version: String? = getSettings()?.honeyShopProductsVersion
    ): HoneyShopProductsWrapper? =
        get("honey_shop_products_${productIds.joinToString(",")}$version")?.let {
            SimpleDi.gson.fromJson(it, HoneyShopProductsWrapper::class.java)
        }

    fun setHoneyShopProducts(
        productIds: List<String>,
        response: HoneyShopProductsWrapper,
        version: String? = getSettings()?.honeyShopProductsVersion
    ) {
        set("honey_shop_products_${productIds.joinToString(",")}$version", response.toJson)
    }

    /**
     * This is null when there is no client, session or settings.
     */
    private fun getSettings(): SessionData.Session.Settings? =
        SimpleDi.client()?.session?.settings
}
