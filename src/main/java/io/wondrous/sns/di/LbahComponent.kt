/*
 * Dagger subcomponent, built with LbahModule, that injects members into a
 * LiveBroadcastActivityHelper instance.
 */
package io.wondrous.sns.di

import io.wondrous.sns.LiveBroadcastActivityHelper

import dagger.Subcomponent

@Subcomponent(
    modules = [
        LbahModule::class,
    ]
)
interface LbahComponent {
    fun inject(lbah: LiveBroadcastActivityHelper)
}
