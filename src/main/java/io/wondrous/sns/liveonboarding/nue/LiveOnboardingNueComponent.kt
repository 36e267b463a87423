package io.wondrous.sns.liveonboarding.nue

import sns.dagger.Subcomponent

@Subcomponent
interface LiveOnboardingNueComponent {

    fun inject(dialog: LiveOnboardingNueDialog)
}
