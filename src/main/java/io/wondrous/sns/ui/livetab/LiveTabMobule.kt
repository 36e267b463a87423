/*
 * Empty Dagger module for the live tab that declares no bindings.
 */
package io.wondrous.sns.ui.livetab

import dagger.Module

@Module
object LiveTabMobule
