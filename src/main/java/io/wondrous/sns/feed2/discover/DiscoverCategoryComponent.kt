/*
 * Dagger subcomponent that performs field injection into DiscoverCategoryFragment.
 */
package io.wondrous.sns.feed2.discover

import dagger.Subcomponent

@Subcomponent
interface DiscoverCategoryComponent {
    fun inject(fragment: DiscoverCategoryFragment)
}
