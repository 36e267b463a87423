/*
 * Text editor font size bounds, character limit and colour strings, all defaulted.
 */
package io.wondrous.sns.data.config

data class MediaTextEditorConfig(
    val defaultFontSize: Int = 24,
    val maximumFontSize: Int = 100,
    val minimumFontSize: Int = 10,
    val maxCharacterCount: Int = 500,
    val colorsInHex: List<String> = emptyList()
)
