/*
 * Empty Dagger module whose private constructor blocks instantiation from outside the class.
 */
package io.wondrous.sns.livetools

import dagger.Module

@Module
class LiveToolsModule private constructor()
