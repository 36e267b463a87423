/*
 * Holds a duration and a private, nullable id under Gson-mapped JSON names.
 */
package com.rensavik.commons.feature.atomic_config.typing_indicator

import com.google.gson.annotations.SerializedName

data class TypingIndicatorConfig(

    @SerializedName("duration")
    val duration: Int,

    @SerializedName("id")
    private val id: String?


)
