package io.wondrous.sns.bouncers

import sns.dagger.Subcomponent

@Subcomponent
interface BouncersComponent {
    /**
     * Injects the members of BouncersFragment from the bindings of this subcomponent.
     */
    fun inject(fragment: BouncersFragment)
}
