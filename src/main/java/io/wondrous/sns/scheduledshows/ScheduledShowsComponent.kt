/*
 * Dagger subcomponent that fills the injected members of the three scheduled-shows screens: the
 * list, the create form and the details view.
 */
package io.wondrous.sns.scheduledshows

import io.wondrous.sns.scheduledshows.create.CreateScheduledShowFragment
import io.wondrous.sns.scheduledshows.details.ScheduledShowDetailsFragment
import io.wondrous.sns.scheduledshows.list.ScheduledShowsFragment
import dagger.Subcomponent

@Subcomponent
interface ScheduledShowsComponent {

    fun inject(fragment: ScheduledShowsFragment)

    fun inject(fragment: CreateScheduledShowFragment)

    fun inject(fragment: ScheduledShowDetailsFragment)
}
