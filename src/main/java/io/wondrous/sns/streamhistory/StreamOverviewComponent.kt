/*
 * Declares a Dagger subcomponent whose inject methods give each stream-history fragment listed
 * here, plus TopGiftersView, its dependencies from the graph.
 */
package io.wondrous.sns.streamhistory

import io.wondrous.sns.streamhistory.history.TopGiftersView
import io.wondrous.sns.streamhistory.newfans.StreamNewFansFragment
import io.wondrous.sns.streamhistory.topgifters.StreamNoDiamondsFragment
import io.wondrous.sns.streamhistory.topgifters.StreamTopGiftersFragment
import io.wondrous.sns.streamhistory.viewers.StreamViewersFragment
import dagger.Subcomponent

/**
 * As a subcomponent it is created from a parent component and can use that parent's bindings.
 */
@Subcomponent
interface StreamOverviewComponent {
    fun inject(fragment: StreamNewFansFragment)
    fun inject(fragment: StreamViewersFragment)
    fun inject(fragment: StreamTopGiftersFragment)
    fun inject(fragment: StreamNoDiamondsFragment)
    fun inject(fragment: TopGiftersView)
}
