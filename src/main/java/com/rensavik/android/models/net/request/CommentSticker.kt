/*
 * Sticker reference for a comment, keyed like Sticker's media_router and product_internal_id
 * fields.
 */
package com.rensavik.android.models.net.request

import com.google.gson.annotations.SerializedName

class CommentSticker(
    @SerializedName("media_router")
    val mediaRouter: String,
    val reference: String,
    @SerializedName("product_internal_id")
    val productInternalId: String
)
