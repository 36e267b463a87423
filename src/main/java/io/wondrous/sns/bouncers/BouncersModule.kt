/*
 * Declares a Dagger module object with no bindings in its body.
 */
package io.wondrous.sns.bouncers

import dagger.Module

@Module
object BouncersModule
