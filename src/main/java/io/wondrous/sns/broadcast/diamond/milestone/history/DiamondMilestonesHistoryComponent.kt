/*
 * Dagger subcomponent with member injection for the milestone history and marquee fragments.
 */
package io.wondrous.sns.broadcast.diamond.milestone.history

import dagger.Subcomponent

@Subcomponent
interface DiamondMilestonesHistoryComponent {
    fun inject(fragment: DiamondMilestonesHistoryFragment)
    fun inject(fragment: DiamondMilestonesMarqueeFragment)
}
