/*
 * Dagger subcomponent whose only method fills the tab fragment's injected fields.
 */
package io.wondrous.sns.battles.topfans

import dagger.Subcomponent

@Subcomponent
interface BattleTopFansTabsComponent {
    fun inject(fragment: BattleTopFansTabFragment)
}
