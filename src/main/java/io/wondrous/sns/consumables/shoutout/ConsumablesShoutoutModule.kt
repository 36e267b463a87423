/*
 * Dagger module for the shoutout feature; it declares no bindings.
 */
package io.wondrous.sns.consumables.shoutout

import dagger.Module

@Module
object ConsumablesShoutoutModule {
}
