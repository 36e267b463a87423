package io.wondrous.sns.economy

import sns.dagger.Module

/**
 * Dagger module that declares no bindings.
 */
@Module
object GiftMenuModule
