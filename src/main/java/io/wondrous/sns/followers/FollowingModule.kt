/*
 * Declares an empty Dagger module with a private constructor and no bindings.
 */
package io.wondrous.sns.followers

import dagger.Module

@Module
class FollowingModule private constructor()
