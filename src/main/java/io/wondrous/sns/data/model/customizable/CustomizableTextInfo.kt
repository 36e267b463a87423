/*
 * Holds a single limit: the largest length allowed for custom text.
 */
package io.wondrous.sns.data.model.customizable

data class CustomizableTextInfo(
        val maxLength: Int
)
