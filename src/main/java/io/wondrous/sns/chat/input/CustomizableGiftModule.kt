package io.wondrous.sns.chat.input

import sns.dagger.Module

/**
 * Dagger module that declares no bindings or includes.
 */
@Module
object CustomizableGiftModule {
}
