/*
 * Declares a Dagger subcomponent that injects the live filters fragment.
 */
package io.wondrous.sns.live.filters.di

import io.wondrous.sns.live.filters.LiveFiltersFragment
import dagger.Subcomponent

@Subcomponent
interface SnsFiltersComponent {

    fun inject(fragment: LiveFiltersFragment)
}
