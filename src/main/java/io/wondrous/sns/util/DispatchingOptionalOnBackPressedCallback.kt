/*
 * A back-press callback whose fallback action passes the press on to the owner's
 * OnBackPressedDispatcher.
 */
package io.wondrous.sns.util

import androidx.activity.OnBackPressedDispatcherOwner

@Deprecated("Use padaggio-sns one")
abstract class DispatchingOptionalOnBackPressedCallback(
    dispatcherOwner: OnBackPressedDispatcherOwner,
    enabled: Boolean = true
) : OptionalOnBackPressedCallback(enabled, { dispatcherOwner.onBackPressedDispatcher.onBackPressed() })
