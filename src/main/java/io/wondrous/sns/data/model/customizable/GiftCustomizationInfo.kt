/*
 * Holds the custom text of a gift, as referenced from CustomizableMetadata.
 */
package io.wondrous.sns.data.model.customizable

data class GiftCustomizationInfo (val text: String)
