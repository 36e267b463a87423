/*
 * A documented annotation with no members and an empty companion, kept only in source and not in
 * compiled classes.
 */
package io.wondrous.sns.api.model.report

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class ApiReportReason {
    companion object
}
