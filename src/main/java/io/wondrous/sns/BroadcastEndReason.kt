/*
 * A marker annotation with source retention, so it is not kept in bytecode. Its companion object
 * is empty.
 */
package io.wondrous.sns

@Retention(AnnotationRetention.SOURCE)
annotation class BroadcastEndReason {
    companion object
}
