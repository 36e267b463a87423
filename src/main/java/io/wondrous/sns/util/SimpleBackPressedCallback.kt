/*
 * Back-press callback that only runs handler. It starts disabled by default, so callers must
 * enable it before it receives back presses.
 */
package io.wondrous.sns.util

import androidx.activity.OnBackPressedCallback

/**
 * Implementation of [OnBackPressedCallback] using [handler] if [enabled].
 *
 */
open class SimpleBackPressedCallback(
        enabled: Boolean = false,
        private val handler: () -> Unit = {}
): OnBackPressedCallback(enabled) {

    final override fun handleOnBackPressed() {
        handler.invoke()
    }
}
