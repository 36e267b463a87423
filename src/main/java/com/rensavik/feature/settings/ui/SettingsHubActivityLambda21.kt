/*
 * Draws the back-arrow icon for a top bar as a Function2 composable body that takes the Composer
 * and change flags. index0 0 uses the settings module's arrow tinted with the palette's text02;
 * any other value uses the arrow from the com.rensavik.android resources tinted with text01. Both
 * branches skip when the flags allow it and bracket the icon with trace calls while tracing is on.
 */
package com.rensavik.feature.settings.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.rensavik.commons.ui.theme.CustomColorsPalette

/**
 * The palette is captured at construction time, so the tint follows the palette passed in, not one
 * read from composition.
 */
class SettingsHubActivityLambda21(
    val color: CustomColorsPalette,
    val index0: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any = when (index0) {
        0 -> {
            val composer = p1 as Composer
            val intVal = p2 as Int
            // Skipping is possible only when the low two bits equal 2. For example, intVal 2 gives
            // false and the composer may skip to the group end, while 0 or 3 runs the body.
            if (composer.shouldExecute(intVal and 0x3 != 0x2, intVal and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1221324805,
                        intVal,
                        -1,
                        "com.rensavik.feature.settings.ui.SettingsHubActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsHubActivity.kt:116)"
                    )
                }
                // Both branches load their vector from a resource id in their own module, and the
                // icon carries the content description "Back".
                val icon = ImageVector.vectorResource(com.rensavik.feature.settings.R.drawable.ic_arrow_back, composer, 6)
                Icon(icon, "Back", null, color.text02, composer, 48, 4)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        else -> {
            val composer = p1 as Composer
            val intVal = p2 as Int
            if (composer.shouldExecute(intVal and 0x3 != 0x2, intVal and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1720204700,
                        intVal,
                        -1,
                        "com.rensavik.android.features.purchase.restore.RestorePurchaseScreen.<anonymous>.<anonymous>.<anonymous> (RestorePurchaseActivity.kt:77)"
                    )
                }
                // Passes 54 as the flag argument, where the settings branch passes 6.
                val icon = ImageVector.vectorResource(com.rensavik.android.R.drawable.ic_arrow_back, composer, 54)
                Icon(icon, "Back", null, this.color.text01, composer, 48, 4)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
