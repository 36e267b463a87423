/*
 * Empty Dagger module object that declares no bindings.
 */
package io.wondrous.sns.consumables.useboost

import dagger.Module

@Module
object ConsumablesMultiUserSelectorModule
