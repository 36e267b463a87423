package io.wondrous.sns.livepreview.di

import sns.dagger.Module

/**
 * Declares no bindings; the class body is empty.
 */
@Module
internal class LivePreviewModule
