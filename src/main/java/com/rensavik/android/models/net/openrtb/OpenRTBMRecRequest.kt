/*
 * Builds an OpenRTB bid request for an MREC placement by wrapping the device, placement id and
 * bidding token in one impression object.
 */
package com.rensavik.android.models.net.openrtb

import com.rensavik.android.ads.providers.AdProvider

data class OpenRTBMRecRequest(
    override val device: OpenRTBRequest.Device,
    val placementId: String,
    @Transient val biddingToken: String,
    @Transient override val packageName: String
) : OpenRTBRequest(
    device,
    OpenRTBRequest.ImpressionObject(
        placement = AdProvider.PlacementSize.MREC,
        device,
        placementId,
        biddingToken
    ),
    id = "",
    packageName = packageName
)
