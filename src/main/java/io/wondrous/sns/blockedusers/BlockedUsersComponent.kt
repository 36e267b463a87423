package io.wondrous.sns.blockedusers

import dagger.Subcomponent

/**
 * The blocked users screen's subcomponent, opened from the fragment component: it fills the
 * screen's image loader, feature theme and view model (whose source factory BlockedUsersModule
 * provides).
 */
@Subcomponent(modules = [BlockedUsersModule::class])
interface BlockedUsersComponent {

    fun inject(fragment: BlockedUsersMainFragment)
}
