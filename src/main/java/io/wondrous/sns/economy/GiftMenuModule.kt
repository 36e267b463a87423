/*
 * Empty Dagger module that declares no bindings or providers.
 */
package io.wondrous.sns.economy

import dagger.Module

@Module
object GiftMenuModule
