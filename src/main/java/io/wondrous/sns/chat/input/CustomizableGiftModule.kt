/*
 * Declares a Dagger module that contributes no bindings.
 */
package io.wondrous.sns.chat.input

import dagger.Module

@Module
object CustomizableGiftModule {
}
