/*
 * Holds a gift's customization, which may be null, so readers must handle its absence.
 */
package io.wondrous.sns.data.model.customizable

data class CustomizableMetadata(
    val customization: GiftCustomizationInfo?
)
