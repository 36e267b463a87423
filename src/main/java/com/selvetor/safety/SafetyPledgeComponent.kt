package com.selvetor.safety

import dagger.Subcomponent

/**
 * Dagger subcomponent whose only job is filling the fragment's injected members; the fragment it
 * gets the view model for is the one bound in the parent fragment component.
 */
@Subcomponent(modules = [SafetyPledgeModule::class])
internal interface SafetyPledgeComponent {

    fun inject(fragment: SafetyPledgeFragment)
}
