package io.wondrous.sns.verification.photo

import sns.dagger.Module

@Module
internal object PhotoVerificationModule
{
}
