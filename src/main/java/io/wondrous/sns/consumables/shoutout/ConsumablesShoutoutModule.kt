package io.wondrous.sns.consumables.shoutout

import sns.dagger.Module

@Module
object ConsumablesShoutoutModule {
}
