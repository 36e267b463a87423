/*
 * Holds a compact member search result parsed by Gson, with defaults for every field in case a key
 * is absent.
 */
package com.rensavik.android.entities.discover.guys

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.rensavik.android.utils.JsonUtils

data class MicroMemberSearchResult(
    @JvmField @JsonAdapter(value = JsonUtils.UnsignedLongTypeAdapter::class, nullSafe = false) val id: Long = 0L,
    @JvmField @SerializedName("display_name") val displayName: String? = null,
    @JvmField @SerializedName("thumbnail_url") val thumbnail: String = "",
    @JvmField @SerializedName("verification_level") val verificationLevel: Int = 0
) {
    /**
     * Null or empty displayName gives the fixed label, so "" yields it while "Sam" yields "Sam"; "
     * " is kept, since only emptiness is checked.
     */
    val name: String get() = if (displayName.isNullOrEmpty()) "The Hornet Guy" else displayName!!
}
