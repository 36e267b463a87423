package io.wondrous.sns.marquee

import sns.dagger.Subcomponent

@Subcomponent
interface LiveMarqueeComponent {
    /**
     * Entry point used by MarqueeFragmentInjector to inject LiveMarqueeFragment.
     */
    fun inject(fragment: LiveMarqueeFragment)
}
