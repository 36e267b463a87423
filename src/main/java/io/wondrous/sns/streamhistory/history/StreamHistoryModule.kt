/*
 * An empty Dagger module object that declares no bindings itself.
 */
package io.wondrous.sns.streamhistory.history

import dagger.Module

@Module
object StreamHistoryModule
