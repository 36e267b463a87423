/*
 * Dagger subcomponent that injects dependencies into the announcement show dialog.
 */
package io.wondrous.sns.announcements.show

import dagger.Subcomponent

@Subcomponent
interface ShowAnnouncementComponent {
    fun inject(fragment: ShowAnnouncementDialogFragment)
}
