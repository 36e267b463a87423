/*
 * Empty marker interface, implemented by OptionalOnBackPressedCallback.
 */
package io.wondrous.sns.util

@Deprecated(message = "Moved to AndroidX library")
interface OnBackPressedListener
