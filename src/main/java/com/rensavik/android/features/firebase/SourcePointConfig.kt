/*
 * Holds consent settings mapped by Gson from snake_case keys, all nullable, and exposes them only
 * through toString.
 */
package com.rensavik.android.features.firebase

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 1)
class SourcePointConfig(
        @SerializedName("account_id") private val accountId: Int?,
        @SerializedName("property_id") private val propertyId: Int?,
        @SerializedName("property_name") private val propertyName: String?,
        @SerializedName("pm_id") private val pmId: String?
) {

    /**
     * Joins account id, property id and property name, then appends pmId; nulls print as "null",
     * so (1, 2, null, "x") gives "1, 2, null, x".
     */
    override fun toString() = listOf(
            accountId,
            propertyId,
            propertyName
    ).joinToString(prefix = "", separator = ", ", postfix = "") + ", " + pmId
}
