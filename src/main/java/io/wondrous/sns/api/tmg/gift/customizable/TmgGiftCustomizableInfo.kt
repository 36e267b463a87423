/*
 * Gson-mapped gift customization options, holding the optional text settings read from the "text"
 * key.
 */
package io.wondrous.sns.api.tmg.gift.customizable

import com.google.gson.annotations.SerializedName

data class TmgGiftCustomizableInfo(@SerializedName("text") val textInfo: TmgGiftTextInfo?)
