/*
 * Dagger module with no bindings of its own, listed in VerificationUiComponent's modules.
 */
package io.wondrous.sns.verification

@dagger.Module
object VerificationUiModule
