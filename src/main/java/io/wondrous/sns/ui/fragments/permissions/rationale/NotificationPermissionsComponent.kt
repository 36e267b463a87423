/*
 * Dagger subcomponent that performs field injection into the notification permissions fragment.
 */
package io.wondrous.sns.ui.fragments.permissions.rationale

import dagger.Subcomponent

@Subcomponent
interface NotificationPermissionsComponent {
    fun inject(fragment: NotificationPermissionsFragment)
}
