/*
 * Declares an empty Dagger module with no bindings or providers.
 */
package io.wondrous.sns.livepreview.di

import dagger.Module

@Module
internal class LivePreviewModule
