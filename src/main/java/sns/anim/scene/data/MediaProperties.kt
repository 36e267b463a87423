package sns.anim.scene.data

import android.graphics.Typeface

/**
 * Subclasses fill these maps in init. The map references are val, so only their contents change.
 */
open class MediaProperties {
    open val shouldScaleAssetImages: Boolean = false
    val textMap = mutableMapOf<String, String>()
    val assetImageMap = mutableMapOf<String, String>()
    open val typeface: Typeface? = null
    /**
     * Colour filters by the layers' key path (as "#AARRGGBB" ints, e.g. from ContextCompat.getColor).
     */
    val colorOverlayMap = mutableMapOf<AnimationKeyPath, Int>()
}
