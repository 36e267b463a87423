/*
 * Dagger module with no bindings of its own.
 */
package io.wondrous.sns.follower_blast.di

import dagger.Module

@Module
object FollowerBlastModule {

}
