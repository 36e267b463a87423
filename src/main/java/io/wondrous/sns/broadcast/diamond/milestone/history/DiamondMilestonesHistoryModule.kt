/*
 * Dagger module object with no bindings.
 */
package io.wondrous.sns.broadcast.diamond.milestone.history

import dagger.Module

@Module
object DiamondMilestonesHistoryModule
