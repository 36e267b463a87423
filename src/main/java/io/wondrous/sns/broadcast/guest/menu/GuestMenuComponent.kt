/*
 * Dagger subcomponent that injects the guest menu fragment using GuestMenuModule's bindings.
 */
package io.wondrous.sns.broadcast.guest.menu

import dagger.Subcomponent

@Subcomponent(modules = [
    GuestMenuModule::class
])
interface GuestMenuComponent {
    fun inject(fragment: GuestMenuBottomSheetFragment)
}
