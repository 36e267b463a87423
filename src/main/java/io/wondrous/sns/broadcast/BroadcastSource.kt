/*
 * Source-only marker annotation, dropped at compile time, with an empty companion.
 */
package io.wondrous.sns.broadcast

@Retention(AnnotationRetention.SOURCE)
annotation class BroadcastSource {
    companion object
}
