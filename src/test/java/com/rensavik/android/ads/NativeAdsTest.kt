/*
 * Tests NativeAdCache with two caches under separate unit names, feeding them hand-made ads. It
 * checks which ads getAd hands out and in what order, and that each handout reports its placement
 * once.
 */
package com.rensavik.android.ads

import android.app.Application
import com.rensavik.commons.ads.PlacementType
import com.rensavik.commons.ads.google.NativeAdWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Loaded native ads wait in their placement's cache and each is shown once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeAdsTest {

    /**
     * Records each reportAdPlaced call as name@placement, in call order, for the final assertion.
     */
    private val placed = mutableListOf<String>()

    /**
     * A minimal ad whose headline, debug id and unit are its name; only reportAdPlaced has
     * behaviour.
     */
    private fun ad(name: String) = object : NativeAdWrapper(name) {
        override val headline = name
        override val description = null
        override val mediaContent = null
        override val cta = null
        override val debugId = name
        override val logo = null
        override val adUnit = name
        override val provider = "network"
        override fun reportAdPlaced(placement: String) { placed += "$name@$placement" }
    }

    @Test
    fun aPlacementHandsOutItsOwnAdsOnceThenFallsBackToItsFallbackUnit() {
        // The feed cache is given the grid's unit as its second argument; the asserts show it
        // serving the grid's ad once its own are used up.
        val feed = NativeAdCache.getNativeAdCache("hnf-cache-test", "hng-cache-test", PlacementType.NATIVE, 1)
        val grid = NativeAdCache.getNativeAdCache("hng-cache-test", null, PlacementType.NATIVE, 1)

        // An ad for a unit neither cache owns is refused with false.
        assertFalse(feed.onNativeAdLoaded("hnt-cache-test", ad("stray")))
        feed.onNativeAdLoaded("hnf-cache-test", ad("feed-1"))
        grid.onNativeAdLoaded("hng-cache-test", ad("grid-1"))

        assertEquals("feed-1", feed.getAd()?.headline)
        // The feed cache, now empty, hands out the grid cache's ad. That is why the grid then
        // returns null.
        assertEquals("grid-1", feed.getAd()?.headline)
        assertNull(feed.getAd())
        assertNull(grid.getAd())
        // Each ad reports the unit of the cache it was loaded into, not the one that handed it
        // out: grid-1 reports hng-cache-test though feed returned it.
        assertEquals(listOf("feed-1@hnf-cache-test", "grid-1@hng-cache-test"), placed)
    }
}
