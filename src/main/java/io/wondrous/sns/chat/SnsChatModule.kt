/*
 * Dagger module object with no bindings declared in its body.
 */
package io.wondrous.sns.chat

import dagger.Module

@Module
object SnsChatModule
