/*
 * Empty Dagger module that declares no bindings of its own.
 */
package io.wondrous.sns.verification.photo

import dagger.Module

@Module
internal object PhotoVerificationModule
{
}
