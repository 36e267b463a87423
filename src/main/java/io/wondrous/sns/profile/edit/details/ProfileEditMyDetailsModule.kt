/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package io.wondrous.sns.profile.edit.details

import dagger.Module

@Module
object ProfileEditMyDetailsModule
