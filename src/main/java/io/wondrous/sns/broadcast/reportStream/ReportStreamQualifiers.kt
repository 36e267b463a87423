package io.wondrous.sns.broadcast.reportStream

/**
 * Marks the id of the reported broadcast that ReportStreamModule provides from the report
 * screen's arguments. SOURCE retention, like BroadcastSource: it only documents the binding.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class BroadcastId

/** Marks the parse id of the reported user that ReportStreamModule provides from the arguments. */
@Retention(AnnotationRetention.SOURCE)
annotation class UserId
