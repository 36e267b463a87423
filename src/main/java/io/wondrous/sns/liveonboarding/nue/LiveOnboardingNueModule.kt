package io.wondrous.sns.liveonboarding.nue

import sns.dagger.Module

@Module
internal object LiveOnboardingNueModule
