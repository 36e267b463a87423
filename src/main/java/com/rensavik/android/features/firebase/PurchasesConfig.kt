/*
 * Holds a purchases config mapped by Gson: an A/B group, read from "ab_group" or from "group", and
 * an optional list of product ids. isProductSupported answers by looking the id up in that list.
 */
package com.rensavik.android.features.firebase

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName
import com.rensavik.android.commons.extensions.debug

import kotlin.jvm.JvmField

@Keep
@StabilityInferred(parameters = 0)
class PurchasesConfig(
    @SerializedName(value = "ab_group", alternate = ["group"])
    @JvmField
    val group: String?,
    @SerializedName("products")
    private val products: Array<String>?
) : IPurchasesConfig {

    init {
        debug("init", this)
    }

    override fun toString() = products.toString()

    override fun isProductSupported(productId: String): Boolean {
        // A missing product list supports nothing; otherwise the match is exact string equality.
        return products?.contains(productId) ?: false
    }

    companion object
}
