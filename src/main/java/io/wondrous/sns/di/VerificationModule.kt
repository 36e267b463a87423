package io.wondrous.sns.di

import sns.dagger.Module

/**
 * Object module with no bindings; VerificationComponent lists no modules.
 */
@Module
object VerificationModule
