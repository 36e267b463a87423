/*
 * Declares an empty Dagger module for the live bonus feature.
 */
package io.wondrous.sns.livebonus

import dagger.Module

@Module
object LiveBonusModule
