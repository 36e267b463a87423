/*
 * Empty Dagger module that declares no bindings.
 */
package io.wondrous.sns.consumables.mysterybox

import dagger.Module

@Module
object ConsumablesUseMysteryBoxModule
