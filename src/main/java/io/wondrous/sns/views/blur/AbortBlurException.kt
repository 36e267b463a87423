/*
 * Singleton passed to onError when a blur is skipped, not failed.
 */
package io.wondrous.sns.views.blur

internal object AbortBlurException : Throwable("No need to blur this image")
