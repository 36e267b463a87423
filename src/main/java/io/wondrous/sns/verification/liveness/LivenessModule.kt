/*
 * Declares an empty Dagger module that contributes no bindings or providers.
 */
package io.wondrous.sns.verification.liveness

import dagger.Module

@Module
object LivenessModule
