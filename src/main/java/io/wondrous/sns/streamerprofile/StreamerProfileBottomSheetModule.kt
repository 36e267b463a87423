/*
 * Empty Dagger module that declares no bindings for the bottom sheet.
 */
package io.wondrous.sns.streamerprofile

import dagger.Module

@Module
object StreamerProfileBottomSheetModule
