/*
 * Declares a Dagger module object with no bindings or provider methods.
 */
package io.wondrous.sns.ui

import dagger.Module

@Module
object ChatMessagesModule {
}
