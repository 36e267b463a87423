package io.wondrous.sns.util

import androidx.activity.OnBackPressedCallback

@Deprecated(message = "Moved to AndroidX library")
abstract class OptionalOnBackPressedCallback(
        /**
         * @param enabled - this shouldn't be modified directly on the instance, but rather internally via [setEnabled] and
         * [isEnabled]. This allows us to temporarily disable/enable this specific callback while the back press is
         * propagated.
         */
        enabled: Boolean = true,
        private val onPropagate: () -> Unit)
        : OnBackPressedCallback(enabled), OnBackPressedListener {

    /**
     * Lets Java callers pass a Runnable.
     */
    constructor(enabled: Boolean = true, onPropagate: Runnable) : this(enabled, onPropagate::run)

    final override fun handleOnBackPressed() {
        if (!onBackPressedImpl()) {
            // Disabling around onPropagate keeps this callback from receiving the same back press
            // again; it is re-enabled afterwards even if it was disabled before.
            isEnabled = false
            onPropagate.invoke()
            isEnabled = true
        }
    }

    /**
     * @return true if the event was handled and should be completely intercepted, false if it should be propagated
     * to the base (default implementation).
     */
    abstract fun onBackPressedImpl(): Boolean
}
