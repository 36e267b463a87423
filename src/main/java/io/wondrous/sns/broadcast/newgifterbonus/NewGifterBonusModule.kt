/*
 * Empty Dagger module for the new gifter bonus component, with no bindings.
 */
package io.wondrous.sns.broadcast.newgifterbonus

import dagger.Module

@Module
object NewGifterBonusModule
