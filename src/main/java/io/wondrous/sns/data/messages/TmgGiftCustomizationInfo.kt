/*
 * Gson-mapped gift customization that carries only a text value.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

data class TmgGiftCustomizationInfo(
        @SerializedName("text") val text: String
)
