/*
 * Moshi model of an event posted by web page JavaScript; through KotlinJsonAdapterFactory, missing
 * keys take the defaults shown, so a message with no is_loading gives true.
 */
package com.rensavik.commons.feature.webscreen.models

import com.squareup.moshi.Json

class WebScreenEvent(
    @Json(name = "event")
    val event: String,
    @Json(name = "is_loading")
    val isLoading: Boolean = true,
    @Json(name = "cta_enabled")
    val ctaEnabled: Boolean = false,
    @Json(name = "cta_label")
    val ctaLabel: String? = "",
    @Json(name = "cta_action")
    val ctaAction: String? = null,
    @Json(name = "action")
    val action: String? = null,
    @Json(name = "modal_size")
    val modalSize: String? = null,
    @Json(name = "modal_title")
    val modalTitle: String? = null,
){
    enum class Type {
        OPEN, CLOSE, SUBMIT, CONFIG
    }

    /**
     * Maps event to a Type; any other string, such as "loading", throws when this is read.
     */
    val type: Type
        get() = when (event) {
            "config" -> Type.CONFIG
            "submit" -> Type.SUBMIT
            "open" -> Type.OPEN
            "close" -> Type.CLOSE
            else -> throw Exception()
        }

}
