/*
 * Plays a Vungle full-screen ad through a load-then-play handshake. Construction clears started,
 * registers this controller as listener and loads the markup. Playback begins in start when the
 * state is already READY, or in onAdLoaded when start came first; either way it needs a current
 * activity. A reward callback is reported as COMPLETED.
 */
package com.valtator.render

import com.valtator.NimbusAd
import com.valtator.internal.Platform
import com.vungle.ads.BaseAd
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.RewardedAdListener

internal class VungleFullScreenAdController(
    nimbusAd: NimbusAd,
    val vungleAd: BaseFullscreenAd,
    markup: String
) : BaseVungleAdController(nimbusAd), RewardedAdListener {
    init {
        started = false
        vungleAd.setAdListener(this)
        vungleAd.load(markup)
    }

    override fun destroy() {
        if (state == AdState.DESTROYED) return
        dispatchAdEvent(AdEvent.DESTROYED)
        vungleAd.setAdListener(null)
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        super.onAdLoaded(baseAd)
        if (started) Platform.currentActivity.get()?.let { vungleAd.play(it) }
    }

    override fun onAdRewarded(baseAd: BaseAd) {
        dispatchAdEvent(AdEvent.COMPLETED)
    }

    override fun start() {
        started = true
        if (state == AdState.READY) Platform.currentActivity.get()?.let { vungleAd.play(it) }
    }
}
