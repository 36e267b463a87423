/*
 * Holds hex color strings for the text editor, defaulting to an empty list.
 */
package io.wondrous.sns.data.config

data class MomentsMedaTextEditorConfig @JvmOverloads constructor(
    val colorsInHex: List<String> = emptyList()
)
