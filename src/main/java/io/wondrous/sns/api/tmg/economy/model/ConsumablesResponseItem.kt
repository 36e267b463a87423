/*
 * Models one consumable product from an economy API response as a sealed type with two Gson shapes
 * that share the same abstract product fields. The companion's adapter factory must be registered
 * with the Gson instance before parsing. It reads each object's "productType" to pick the subtype,
 * so a mystery box also gets its award list. Callers can read the shared properties without
 * checking which subtype they hold.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.meetme.gson.adapters.runtime.RuntimeTypeAdapterFactory
import io.wondrous.sns.api.tmg.payments.model.TmgProductCost

sealed class ConsumablesResponseItem {

    abstract val productSku: String
    abstract val productId: String
    abstract val productType: String
    abstract val name: String
    abstract val details: ConsumablesDetails
    abstract val categories: List<String>
    abstract val purchase: TmgProductCost
    abstract val exchange: TmgProductCost
    abstract val requirements: TmgRequirements
    abstract val purchasable: Boolean

    /**
     * Plain consumable whose fields map one to one onto the base properties; requirements gets a
     * default only when the class is built from Kotlin code without that argument.
     */
    data class Item(
        @SerializedName("productSku")
        override val productSku: String,
        @SerializedName("productId")
        override val productId: String,
        @SerializedName("productType")
        override val productType: String,
        @SerializedName("name")
        override val name: String,
        @SerializedName("details")
        override val details: ConsumablesDetails,
        @SerializedName("categories")
        override val categories: List<String>,
        @SerializedName("purchase")
        override val purchase: TmgProductCost,
        @SerializedName("exchange")
        override val exchange: TmgProductCost,
        @SerializedName("requirements")
        override val requirements: TmgRequirements = TmgRequirements.defaultRequirements(),
        @SerializedName("purchasable")
        override val purchasable: Boolean
    ) : ConsumablesResponseItem()

    /**
     * Has the same fields and JSON names as Item plus the awards list, which only this subtype
     * carries, so reading awards needs a cast or a when over the sealed type.
     */
    data class MysteryBox(
        @SerializedName("productSku")
        override val productSku: String,
        @SerializedName("productId")
        override val productId: String,
        @SerializedName("productType")
        override val productType: String,
        @SerializedName("name")
        override val name: String,
        @SerializedName("details")
        override val details: ConsumablesDetails,
        @SerializedName("categories")
        override val categories: List<String>,
        @SerializedName("purchase")
        override val purchase: TmgProductCost,
        @SerializedName("exchange")
        override val exchange: TmgProductCost,
        @SerializedName("requirements")
        override val requirements: TmgRequirements = TmgRequirements.defaultRequirements(),
        @SerializedName("purchasable")
        override val purchasable: Boolean,
        @SerializedName("awards")
        val awards: List<TmgOptionAward>
    ) : ConsumablesResponseItem()

    companion object {
        // Subtype is chosen by "productType"; anything that is not a mystery box becomes an Item.
        @JvmStatic
        fun createTypeAdapterFactory(): TypeAdapterFactory {
            // "productType" is both the discriminator and a declared property of each subtype, so
            // the tag's value also has to end up in that property after parsing.
            val factory = RuntimeTypeAdapterFactory.of(ConsumablesResponseItem::class.java, "productType", true)
            // The tag must match exactly; any other spelling or case falls through to the default
            // subtype below and the awards list is not read.
            factory.registerSubtype(MysteryBox::class.java, "mystery-box")
            factory.registerDefaultSubtype(Item::class.java)
            return factory
        }
    }
}
