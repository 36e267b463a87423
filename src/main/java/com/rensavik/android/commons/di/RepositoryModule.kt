/*
 * Declares a Hilt module with no bindings and an empty companion object.
 */
package com.rensavik.android.commons.di

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module
import dagger.hilt.InstallIn

@Module
@StabilityInferred(parameters = 1)
@InstallIn
class RepositoryModule {
    companion object
}
