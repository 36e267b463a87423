/*
 * Declares an empty Dagger module installed in Hilt's singleton component.
 */
package com.rensavik.commons.feature.media

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object VideoPlayerModule
