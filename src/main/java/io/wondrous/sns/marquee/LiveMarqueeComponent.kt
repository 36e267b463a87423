/*
 * Dagger subcomponent whose only job is injecting the live marquee fragment.
 */
package io.wondrous.sns.marquee

import dagger.Subcomponent

@Subcomponent
interface LiveMarqueeComponent {
    fun inject(fragment: LiveMarqueeFragment)
}
