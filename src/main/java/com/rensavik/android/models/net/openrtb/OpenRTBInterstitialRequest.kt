/*
 * Builds an OpenRTB interstitial request whose impression always uses the fullscreen placement
 * size.
 */
package com.rensavik.android.models.net.openrtb

import com.rensavik.android.ads.providers.AdProvider

/**
 * The transient token and package name go to the superclass; Gson skips this class's own copies.
 */
data class OpenRTBInterstitialRequest(
    override val device: OpenRTBRequest.Device,
    val placementId: String,
    @Transient val biddingToken: String,
    @Transient override val packageName: String
) : OpenRTBRequest(
    device = device
    , imp = OpenRTBRequest.ImpressionObject(
        AdProvider.PlacementSize.FULLSCREEN,
        device,
        placementId,
        biddingToken
    ), packageName = packageName
)
