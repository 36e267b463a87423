/*
 * Empty Dagger module for the consumables key feature, declaring no bindings.
 */
package io.wondrous.sns.consumables.key

import dagger.Module

@Module
internal object ConsumablesKeyModule
