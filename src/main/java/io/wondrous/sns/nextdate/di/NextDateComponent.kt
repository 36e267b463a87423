/*
 * Dagger subcomponent that member-injects dependencies into the success-date dialog, the dates
 * history fragment and the streamer filter dialog.
 */
package io.wondrous.sns.nextdate.di

import io.wondrous.sns.nextdate.SuccessDateDialog
import io.wondrous.sns.nextdate.dateshistory.DatesFragment
import io.wondrous.sns.nextdate.streamer.StreamerNextDateFilterDialogFragment
import dagger.Subcomponent

@Subcomponent
interface NextDateComponent {

    fun inject(successDateDialog: SuccessDateDialog)
    fun inject(fragment: DatesFragment)
    fun inject(filterDialogFragment: StreamerNextDateFilterDialogFragment)

}
