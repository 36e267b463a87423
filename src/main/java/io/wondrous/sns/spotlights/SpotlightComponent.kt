/*
 * Dagger subcomponent whose only job is injecting SpotlightDetailsFragment.
 */
package io.wondrous.sns.spotlights

import dagger.Subcomponent

@Subcomponent
interface SpotlightComponent {

    fun inject(spotlightDetailsFragment: SpotlightDetailsFragment)
}
