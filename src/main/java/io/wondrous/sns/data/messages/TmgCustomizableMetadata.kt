/*
 * Gson wrapper whose customization info is nullable, so readers must handle its absence.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

data class TmgCustomizableMetadata(

    @SerializedName("customization")
    val customization: TmgGiftCustomizationInfo?

)
