/*
 * Declares an empty Dagger module installed in the Hilt singleton component.
 */
package com.rensavik.android.features.bridge

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class BridgeModule
