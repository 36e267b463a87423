/*
 * A Gson-mapped store product whose JSON keys come from SerializedName. Its derived getters read
 * only the first entitlement listed under meta.
 */
package com.rensavik.android.features.premium_unbundling.purchase

import com.google.gson.annotations.SerializedName
import com.rensavik.commons.feature.purchases.HornetProduct

class EntitlementProduct(
    @SerializedName("title")
    private val title: String,

    @SerializedName("reference")
    private val reference: String,

    @SerializedName("product_id")
    override val productId: String,

    @SerializedName("product_type")
    private val productType: String,

    @SerializedName("active")
    private val isActive: Boolean,

    @SerializedName("product_internal_id")
    override val productInternalId: String,

    @SerializedName("features")
    private val feature: List<Feature>? = null,

    @SerializedName("purchased")
    private val isPurchased: Boolean,

    @SerializedName("meta")
    private val metaData: MetaData? = null
) : HornetProduct() {

    /**
     * key and title are plain constructor parameters, not properties, so a Feature keeps no
     * readable fields.
     */
    class Feature(key: String, title: String)

    class MetaData(val entitlements: List<Entitlement>) {

        class Entitlement(val id: String, val duration: Long)
    }

    /**
     * Falls back to 0 when meta or its entitlements list is absent.
     */
    val entitlementDurationInSeconds: Long
        get() {
            return metaData?.entitlements?.get(0)?.duration ?: 0L
        }

    /**
     * Falls back to an empty string in the same cases as the duration.
     */
    val entitlementName: String
        get() = metaData?.entitlements?.get(0)?.id ?: ""

    /**
     * Title "Boost" with entitlement id "boost" prints "Boost : boost".
     */
    override fun toString() = "$title : $entitlementName"
}
