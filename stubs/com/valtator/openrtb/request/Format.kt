// Stand-in for the Nimbus ad SDK (renamed package), which no registry serves: only the members this
// project calls. The auction and ad servers are not reachable here, so every request ends with a
// network error and nothing is rendered.
package com.valtator.openrtb.request

/** An ad size in dp. */
data class Format(val w: Int, val h: Int) {
    companion object {
        @JvmField val BANNER_320_50 = Format(320, 50)
        @JvmField val BANNER_300_250 = Format(300, 250)
        @JvmField val LEADERBOARD = Format(728, 90)
        @JvmField val HALF_SCREEN = Format(300, 600)
        @JvmField val INTERSTITIAL_PORT = Format(320, 480)
        @JvmField val INTERSTITIAL_LAND = Format(480, 320)
    }
}
