/*
 * Gson model whose delete_reason JSON field holds the chosen reason lookup.
 */
package com.rensavik.android.models.net.lookup

import com.google.gson.annotations.SerializedName

data class DeleteLookup(
    @SerializedName("delete_reason")
    val reportReason: Lookup
)
