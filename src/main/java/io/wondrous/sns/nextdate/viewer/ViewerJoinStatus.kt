/*
 * Annotation kept only in source, with an empty companion object.
 */
package io.wondrous.sns.nextdate.viewer

@Retention(AnnotationRetention.SOURCE)
annotation class ViewerJoinStatus {
    companion object
}
