/*
 * Declares an empty Dagger module for the challenges feature that provides no bindings.
 */
package io.wondrous.sns.challenges

import dagger.Module

@Module
object SnsChallengesModule {

}
