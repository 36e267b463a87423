/*
 * Groups the text settings, such as the length limit, for customization.
 */
package io.wondrous.sns.data.model.customizable

data class CustomizableInfo(
    val textInfo: CustomizableTextInfo
)
