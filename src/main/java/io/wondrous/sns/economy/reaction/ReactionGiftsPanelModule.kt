package io.wondrous.sns.economy.reaction

import sns.dagger.Module

/**
 * Declares no bindings.
 */
@Module
internal object ReactionGiftsPanelModule
