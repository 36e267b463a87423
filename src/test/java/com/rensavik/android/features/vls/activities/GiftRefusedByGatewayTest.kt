package com.rensavik.android.features.vls.activities

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The gateway's "not enough": Ann, with 5 honey, taps the Rose (5) twice before her balance
 * comes back; the gateway takes the first and refuses the second (402), and the app answers the
 * refusal with the honey paywall.
 */
@RunWith(RobolectricTestRunner::class)
class GiftRefusedByGatewayTest {

    @Test
    fun aSecondRoseBeforeTheBalanceComesBackIsRefusedAndHoneyOffered() {
        val (mira, broadcast, screens) = giftMenuOverStream("Mira", "Roses at one")
        screens.tap("5")
        screens.tap("5")
        screens.waitFor("the honey paywall") { showsHoneyPaywall(screens) }
        check(streamDiamonds(mira, broadcast) == 3) { "not exactly one Rose went" }
    }
}
