/*
 * Base holder of text replacements and image URLs by key, kept in insertion order, which
 * subclasses fill.
 */
package io.wondrous.sns.ui.views.lottie

import android.graphics.Typeface

import java.util.LinkedHashMap

open class MediaProperties {
    val textMap: LinkedHashMap<String, String> = LinkedHashMap()
    val assetImageMap: LinkedHashMap<String, String> = LinkedHashMap()
    open val shouldScaleAssetImages: Boolean get() = false
    open val typeface: Typeface? get() = null
}
