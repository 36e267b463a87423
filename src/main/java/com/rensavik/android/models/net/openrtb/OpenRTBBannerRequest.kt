/*
 * Builds an OpenRTB banner request whose impression uses the tablet or phone banner size chosen by
 * isTablet.
 */
package com.rensavik.android.models.net.openrtb

import com.rensavik.android.ads.providers.AdProvider

/**
 * biddingToken and packageName have transient fields, so Gson skips them here, but both still
 * reach the superclass constructor.
 */
data class OpenRTBBannerRequest(
    override val device: OpenRTBRequest.Device,
    val placementId: String,
    val isTablet: Boolean = false,
    @Transient val biddingToken: String,
    @Transient override val packageName: String
) : OpenRTBRequest(device = device, imp = OpenRTBRequest.ImpressionObject(
    if (isTablet) AdProvider.PlacementSize.TABLET_BANNER else AdProvider.PlacementSize.PHONE_BANNER,
    device,
    placementId,
    biddingToken
), packageName = packageName)
