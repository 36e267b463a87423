package com.rensavik.android.models.net.openrtb

import com.google.gson.annotations.SerializedName
import com.rensavik.android.ads.providers.AdProvider
import java.util.UUID

/**
 * An OpenRTB 2.5 bid request for one ad impression: the impression, the app (by package name)
 * and the device. The subclasses say which placement the impression is for.
 */
abstract class OpenRTBRequest(
    device: Device,
    imp: ImpressionObject,
    val id: String = UUID.randomUUID().toString(),
    packageName: String,
) {
    abstract val device: Device

    abstract val packageName: String

    @SerializedName("imp")
    val imp: List<ImpressionObject> = listOf(imp)

    @SerializedName("app")
    val app: App = App(bundle = packageName)

    /** Seconds the bidder may take (tmax, in milliseconds). */
    @SerializedName("tmax")
    val tmax: Int = 1000

    class App(@SerializedName("bundle") val bundle: String)

    /** The device object: user agent, advertising id, make, model, OS and screen size. */
    data class Device(
        @SerializedName("ua") val userAgent: String = "",
        @SerializedName("ifa") val advertisingId: String? = null,
        @SerializedName("make") val make: String = "",
        @SerializedName("model") val model: String = "",
        @SerializedName("os") val os: String = "android",
        @SerializedName("osv") val osVersion: String = "",
        @SerializedName("w") val width: Int = 0,
        @SerializedName("h") val height: Int = 0,
        @SerializedName("language") val language: String? = null,
        @SerializedName("lmt") val limitAdTracking: Int = 0,
    )

    class Banner(@SerializedName("w") val width: Int, @SerializedName("h") val height: Int)

    /**
     * One impression: the network's placement id as tag id, the banner size of the placement
     * (the whole screen for interstitials, none for native), and the bidding token in ext.
     */
    class ImpressionObject(
        placement: AdProvider.PlacementSize,
        device: Device,
        placementId: String,
        biddingToken: String,
    ) {
        @SerializedName("id")
        val id: String = "1"

        @SerializedName("tagid")
        val tagId: String = placementId

        @SerializedName("instl")
        val interstitial: Int = if (placement == AdProvider.PlacementSize.FULLSCREEN) 1 else 0

        @SerializedName("banner")
        val banner: Banner? = when (placement) {
            AdProvider.PlacementSize.PHONE_BANNER -> Banner(320, 50)
            AdProvider.PlacementSize.TABLET_BANNER -> Banner(728, 90)
            AdProvider.PlacementSize.MREC -> Banner(300, 250)
            AdProvider.PlacementSize.FULLSCREEN -> Banner(device.width, device.height)
            AdProvider.PlacementSize.NATIVE -> null
        }

        @SerializedName("ext")
        val ext: Map<String, String> = mapOf("bidding_token" to biddingToken)
    }
}
