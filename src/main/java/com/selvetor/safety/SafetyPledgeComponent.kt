package com.selvetor.safety

import dagger.Subcomponent

/**
 * Dagger subcomponent whose only job is filling the fragment's injected members.
 */
@Subcomponent
internal interface SafetyPledgeComponent {

    fun inject(fragment: SafetyPledgeFragment)
}
