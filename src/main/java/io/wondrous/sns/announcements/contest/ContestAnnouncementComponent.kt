/*
 * Dagger subcomponent that injects the contest announcement dialog using
 * ContestAnnouncementModule's bindings.
 */
package io.wondrous.sns.announcements.contest

import dagger.Subcomponent

@Subcomponent(
        modules = [
            ContestAnnouncementModule::class,
        ]
)
interface ContestAnnouncementComponent {

    fun inject(dialog: ContestAnnouncementDialogFragment)
}
