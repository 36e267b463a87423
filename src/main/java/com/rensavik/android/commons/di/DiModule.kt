/*
 * Declares an empty Hilt module with no provider methods.
 */
package com.rensavik.android.commons.di

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module
import dagger.hilt.InstallIn

@Module
@StabilityInferred(parameters = 1)
@InstallIn
class DiModule {
}
