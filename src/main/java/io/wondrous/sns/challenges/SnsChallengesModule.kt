package io.wondrous.sns.challenges

import sns.dagger.Module

/**
 * Declares no provider methods, so it adds no bindings to a component that includes it.
 */
@Module
object SnsChallengesModule {

}
