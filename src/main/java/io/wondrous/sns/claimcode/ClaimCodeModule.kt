/*
 * Empty Dagger module; it declares no bindings of its own.
 */
package io.wondrous.sns.claimcode

import dagger.Module

@Module
internal object ClaimCodeModule
