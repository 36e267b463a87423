package io.wondrous.sns.chat

import sns.dagger.Module

/**
 * Declares no bindings; as an object, Dagger needs no instance of it.
 */
@Module
object SnsChatModule
