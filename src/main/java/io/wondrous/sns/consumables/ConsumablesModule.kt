/*
 * Dagger module object for the consumables screen, with an empty body.
 */
package io.wondrous.sns.consumables

import dagger.Module

@Module
object ConsumablesModule
