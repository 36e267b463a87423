/*
 * Dagger subcomponent exposing the show and contest announcement subcomponents as children that
 * can use its bindings.
 */
package io.wondrous.sns.announcements

import io.wondrous.sns.announcements.contest.ContestAnnouncementComponent
import io.wondrous.sns.announcements.show.ShowAnnouncementComponent
import dagger.Subcomponent

@Subcomponent
interface AnnouncementComponent {

    fun showComponent(): ShowAnnouncementComponent

    fun contestComponent(): ContestAnnouncementComponent
}
