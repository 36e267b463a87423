/*
 * Limits annotated String values to the four category constants; Android lint checks this at build
 * time.
 */
package io.wondrous.sns.api.tmg.economy.model

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@StringDef(
    TmgUnlockableProductCategory.BACKGROUNDS,
    TmgUnlockableProductCategory.GESTURES,
    TmgUnlockableProductCategory.FACE_MASKS,
    TmgUnlockableProductCategory.TOUCH_UP,
)
/**
 * Source retention removes the annotation after compiling, so nothing checks it at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TmgUnlockableProductCategory {
    companion object {
        const val BACKGROUNDS = "backgrounds"
        const val GESTURES = "gestures"
        /**
         * The wire value is masks, not face masks.
         */
        const val FACE_MASKS = "masks"
        const val TOUCH_UP = "touch-ups"
    }
}
