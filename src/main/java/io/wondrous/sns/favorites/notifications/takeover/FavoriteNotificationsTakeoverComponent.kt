/*
 * Dagger subcomponent that fills the takeover fragment's @Inject fields.
 */
package io.wondrous.sns.favorites.notifications.takeover

import dagger.Subcomponent

@Subcomponent
interface FavoriteNotificationsTakeoverComponent {
    fun inject(fragment: FavoriteNotificationsTakeoverFragment)
}
