/*
 * Declares an empty Dagger module object that contributes no bindings.
 */
package io.wondrous.sns.broadcast

import dagger.Module

@Module()
internal object BroadcastModule
