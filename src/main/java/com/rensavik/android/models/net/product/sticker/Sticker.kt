/*
 * Models one sticker product as Gson parses it from JSON, mapping snake_case keys to properties
 * through SerializedName; fields without the annotation, such as active and reference, keep their
 * Kotlin names as keys.
 */
package com.rensavik.android.models.net.product.sticker

import com.google.gson.annotations.SerializedName

class Sticker(
        @SerializedName("product_id")
        val productId: String,
        @SerializedName("product_type")
        val productType: String,
        val active: Boolean,
        @SerializedName("product_class")
        val productClass: String,
        @SerializedName("product_internal_id")
        val productInternalId: String,
        val reference: String,
        @SerializedName("credit_value")
        val creditValue: Int,
        val purchased: Boolean,
        val meta: Meta
) {

    /**
     * Nested media block; Meta keeps its own isPurchased flag, separate from the outer purchased
     * field.
     */
    class Meta(
            val isPurchased: Boolean,
            @SerializedName("media_router")
            val mediaRouter: String,
            @SerializedName("retina_url")
            val retinaUrl: String,
            @SerializedName("noretina_url")
            val noRetinaUrl: String
    )

}
