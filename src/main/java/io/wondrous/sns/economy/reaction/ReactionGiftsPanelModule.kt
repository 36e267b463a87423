/*
 * Dagger module for the reaction gifts panel; it declares no bindings.
 */
package io.wondrous.sns.economy.reaction

import dagger.Module

@Module
internal object ReactionGiftsPanelModule
