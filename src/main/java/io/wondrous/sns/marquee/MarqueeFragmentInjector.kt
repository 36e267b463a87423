/*
 * Injects a live marquee fragment through the marquee subcomponent; any other object is cast to
 * NearbyMarqueeFragment and injected by the sns component.
 */
package io.wondrous.sns.marquee

import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.fragment.SnsFragment

class MarqueeFragmentInjector<T>(private val fragment: SnsDaggerFragment<*>) : SnsInjector<T> {
    override fun inject(o: T & Any) {
        when (o) {
            is LiveMarqueeFragment -> (fragment as SnsFragment).fragmentComponent().marqueeComponent().inject(o)
            else -> (fragment as SnsFragment).snsComponent().inject(o as NearbyMarqueeFragment)
        }
    }
}
