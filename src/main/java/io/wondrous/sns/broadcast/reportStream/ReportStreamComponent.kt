/*
 * Dagger subcomponent that injects dependencies into the report-stream reasons and details
 * fragments.
 */
package io.wondrous.sns.broadcast.reportStream

import dagger.Subcomponent

@Subcomponent
interface ReportStreamComponent {

    fun inject(fragment: ReportStreamReasonsFragment)

    fun inject(fragment: ReportStreamDetailsFragment)

}
