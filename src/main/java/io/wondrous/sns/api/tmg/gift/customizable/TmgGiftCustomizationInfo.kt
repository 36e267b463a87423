/*
 * Gson-mapped customization chosen for a gift, carrying its text under the "text" key.
 */
package io.wondrous.sns.api.tmg.gift.customizable

import com.google.gson.annotations.SerializedName

data class TmgGiftCustomizationInfo(@SerializedName("text") val text: String)
