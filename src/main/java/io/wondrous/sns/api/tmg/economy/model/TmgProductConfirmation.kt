/*
 * Optional confirmation screen texts; the property names differ from the JSON keys "screenTitle",
 * "screenText" and "screenButton", and each property defaults to null.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class TmgProductConfirmation(
    @SerializedName("screenTitle") val title: TmgLocalizedField? = null,
    @SerializedName("screenText") val text: TmgLocalizedField? = null,
    @SerializedName("screenButton") val buttonText: TmgLocalizedField? = null
)
