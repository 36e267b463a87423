package io.wondrous.sns.announcements.show

import sns.dagger.Subcomponent

@Subcomponent
interface ShowAnnouncementComponent {
    fun inject(fragment: ShowAnnouncementDialogFragment)
}
