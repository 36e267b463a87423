package com.rensavik.commons.feature.content_variables

import com.squareup.moshi.JsonClass
import kotlinx.serialization.Serializable

/**
 * Represents a single content variable.
 *
 * @property type The type of content variable.
 * @property value The value of the content variable.
 */
@Serializable
@JsonClass(generateAdapter = true)
data class ContentVariable(
    val type: String,
    val value: String
)
