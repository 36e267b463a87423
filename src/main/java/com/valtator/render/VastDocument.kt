/*
 * Models a VAST ad response as a tree of immutable data classes. The document holds an optional Ad
 * wrapping one InlineAd, which carries impressions, creatives, verifications, error URLs and
 * extensions. Each creative can hold linear video data (media files, tracking and clicks) and
 * companion ads. Values are set only through constructors, and several fields default to empty or
 * zero. Tracking turns its raw event string into a TrackingEvent when it is built.
 */
package com.valtator.render

/**
 * ad is null when the document carries no ad, so callers must check it before reaching the
 * InlineAd.
 */
data class VastDocument(
    val version: String,
    val ad: Ad?
) {
    data class Ad(
        val inlineAd: InlineAd
    )

    data class InlineAd(
        val adSystem: String = "",
        val adTitle: AdTitle = AdTitle(""),
        val impressions: List<Impression>,
        val creatives: Creatives,
        val adVerifications: AdVerifications?,
        val errorHandlers: List<String>,
        val extensions: Extensions?,
    )

    data class Impression(
        val value: String,
        val id: String? = null,
    )

    /**
     * Tracking lowercases both sides before comparing, so "FIRSTQUARTILE" and "firstQuartile" both
     * resolve to firstQuartile. A new constant whose lowercased name equals an existing one would
     * never be matched, because firstOrNull returns the earlier constant.
     */
    enum class TrackingEvent {
        loaded,
        start,
        firstQuartile,
        midpoint,
        thirdQuartile,
        complete,
        progress,
        close,
        closeLinear,
        mute,
        unmute,
        pause,
        resume,
        creativeView,
        verificationNotExecuted,
    }

    data class Creatives(
        val creatives: List<Creative>
    )

    data class TrackingEvents(
        val trackingEvent: List<Tracking>,
    )

    data class Creative(
        val linear: Linear? = null,
        val companionAd: CompanionAds?,
    ) {
        /**
         * This is null when the creative has no linear part, as with a companion-only creative.
         */
        val media: List<MediaFile>? get() = linear?.mediaFiles?.mediaFiles
    }

    data class Linear(
        val duration: Duration?,
        val trackingEvents: TrackingEvents,
        val tracker: VideoClicks?,
        val mediaFiles: MediaFiles
    )

    /**
     * width and height fall back to 0 when not supplied, while a missing bitrate stays null.
     */
    data class MediaFile(
        val value: String,
        val bitrate: Int?,
        val height: Int = 0,
        val width: Int = 0,
        val delivery: String,
        val maintainAspectRatio: Boolean? = null,
        val scalable: Boolean? = null,
        val type: String
    )

    data class Duration(
        val value: String,
    )

    data class Tracking(
        val url: String,
        val eventString: String? = null,
    ) {
        // Matched case-insensitively by name; null when the event string is unknown or missing
        val event = TrackingEvent.values().firstOrNull {
            // event is declared in the class body, so it is left out of equals, hashCode and copy.
            // copy still recomputes it from eventString.
            it.name.lowercase() == eventString?.lowercase()
        }
    }

    data class AdTitle(
        val value: String
    )

    data class VideoClicks(
        val clickThrough: String,
        val clickTracking: String,
    )

    data class MediaFiles(
        val mediaFiles: List<MediaFile>
    )

    /**
     * A null companion list is distinct from an empty one, so both cases need handling.
     */
    data class CompanionAds(
        val companion: List<CompanionAd>?
    )

    data class AdVerifications(
        val adVerification: List<AdVerification>
    )

    data class AdVerification(
        val javascriptResource: List<JavascriptResource>?,
        val trackingEvents: TrackingEvents?,
        val vendor: String?,
        val verificationParameters: String?
    )

    data class JavascriptResource(
        val apiFramework: String?,
        val browserOptional: Boolean = false,
        val value: String?
    )

    data class Extensions(
        val extension: List<Extension>?,
    )

    /**
     * Verifications can arrive here as well as in InlineAd.adVerifications, so a full collection
     * must read both places.
     */
    data class Extension(
        val type: String?,
        val adVerifications: AdVerifications?,
    )

    /**
     * trackingEvents defaults to an empty list. The static, iframe and HTML resources are
     * independent nullable fields, so any combination of them may be set.
     */
    data class CompanionAd(
        val id: String? = null,
        val trackingEvents: TrackingEvents = TrackingEvents(emptyList()),
        val clickThrough: String?,
        val clickTracking: List<String>?,
        val staticResource: StaticResource?,
        val iframeResource: String?,
        val htmlResource: String?,
        val width: Int = 0,
        val height: Int = 0,
    )

    data class StaticResource(
        val value: String,
        val creativeType: String?,
    )
}
