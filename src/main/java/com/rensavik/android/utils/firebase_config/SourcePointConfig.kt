/*
 * Holds four nullable values that Gson fills from the JSON keys account_id, property_id,
 * property_name and pm_id; toString joins them with commas.
 */
package com.rensavik.android.utils.firebase_config

import com.google.gson.annotations.SerializedName

class SourcePointConfig(
    @SerializedName("account_id") val accountId: Int?,
    @SerializedName("property_id") val propertyId: Int?,
    @SerializedName("property_name") val propertyName: String?,
    @SerializedName("pm_id") val pmId: String?
) {
    override fun toString() = "$accountId, $propertyId, $propertyName, $pmId"
}
