/*
 * Declares a Dagger subcomponent that injects the live feed fragments. Dagger generates the code
 * behind each inject method, which fills that fragment's @Inject fields. Each fragment calls its
 * method from its injector before it uses those fields.
 */
package io.wondrous.sns.feed2

import io.wondrous.sns.livepreview.foryou.ForYouPreviewFragment

import dagger.Subcomponent
import sns.live.LiveNavigationFragment

/**
 * Lists no modules, so each binding must come from the parent component.
 */
@Subcomponent
abstract class LiveFeedComponent {

    /**
     * internal keeps this overload visible only within its module, like the other internal ones.
     */
    internal abstract fun inject(fragment: LiveFeedForYouFragment)
    abstract fun inject(fragment: LiveFeedBattlesFragment)
    abstract fun inject(fragment: LiveFeedFavoriteFragment)
    abstract fun inject(fragment: LiveFeedTrendingFragment)

    internal abstract fun inject(fragment: LiveFeedDiscoverFragment)
    abstract fun inject(fragment: LiveFeedNearbyFragment)
    abstract fun inject(fragment: LiveFeedNewFragment)

    internal abstract fun inject(fragment: LiveFeedNextDateFragment)

    abstract fun inject(fragment: FavoriteMarqueeMoreFragment)
    abstract fun inject(fragment: LiveFeedTabsFragment)
    abstract fun inject(fragment: LiveFeedSpotlightFragment)
    abstract fun inject(fragment: LiveFeedNavigationFragment)
    abstract fun inject(fragment: ForYouPreviewFragment)
    abstract fun inject(fragment: LiveNavigationFragment)

    abstract fun inject(fragment: StreamerSearchFragment)
}
