@file:Suppress("ClassName")

package com.rensavik.android.features.v8.icons

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.filled.CheckCircle

/**
 * The app's icon set, grouped by version and then by use, e.g. `Icons.v2.signals.success`.
 */
object Icons {
    object v2 {
        /** Icons that signal an outcome to the member. */
        object signals {
            /** Something went through: a filled circle with a tick. */
            val success: ImageVector
                get() = MaterialIcons.Filled.CheckCircle
        }
    }
}
