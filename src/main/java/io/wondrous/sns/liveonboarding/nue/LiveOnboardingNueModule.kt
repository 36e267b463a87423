package io.wondrous.sns.liveonboarding.nue

import dagger.Module

@Module
internal object LiveOnboardingNueModule
