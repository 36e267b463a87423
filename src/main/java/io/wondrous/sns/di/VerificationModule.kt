/*
 * Declares VerificationModule as an empty Dagger object module.
 */
package io.wondrous.sns.di

import dagger.Module

@Module
object VerificationModule
