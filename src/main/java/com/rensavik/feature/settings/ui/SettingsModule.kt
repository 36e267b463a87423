/*
 * Declares an empty Dagger module with an empty InstallIn component list.
 */
package com.rensavik.feature.settings.ui

import dagger.Module
import dagger.hilt.InstallIn

@InstallIn(value = [])
@Module
class SettingsModule
