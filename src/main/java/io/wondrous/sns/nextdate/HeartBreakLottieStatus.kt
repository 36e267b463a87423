/*
 * An annotation kept only in source, with an empty companion object.
 */
package io.wondrous.sns.nextdate

@Retention(AnnotationRetention.SOURCE)
annotation class HeartBreakLottieStatus {
    companion object
}
