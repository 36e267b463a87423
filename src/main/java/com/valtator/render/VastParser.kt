/*
 * Turns a VAST XML string into a VastDocument in one forward pass over an XmlPullParser. Each
 * element level is a loop that advances with next(), ignores events that are not start tags,
 * handles the child names it knows and skips the rest, then requires its own end tag. Shared
 * helpers read trimmed element text, tracking lists and verification lists, and skip unknown
 * subtrees. Every reader and skipper keeps one rule: it starts on its element's START_TAG and
 * returns with the parser on that element's END_TAG, so the enclosing loop's next() moves on to
 * the following sibling. Only InLine content under Ad is modelled; other Ad children are skipped.
 */
package com.valtator.render

import com.valtator.render.VastDocument.Ad
import com.valtator.render.VastDocument.AdTitle
import com.valtator.render.VastDocument.AdVerification
import com.valtator.render.VastDocument.AdVerifications
import com.valtator.render.VastDocument.CompanionAd
import com.valtator.render.VastDocument.CompanionAds
import com.valtator.render.VastDocument.Creative
import com.valtator.render.VastDocument.Creatives
import com.valtator.render.VastDocument.Duration
import com.valtator.render.VastDocument.Extension
import com.valtator.render.VastDocument.Extensions
import com.valtator.render.VastDocument.Impression
import com.valtator.render.VastDocument.InlineAd
import com.valtator.render.VastDocument.JavascriptResource
import com.valtator.render.VastDocument.Linear
import com.valtator.render.VastDocument.MediaFile
import com.valtator.render.VastDocument.MediaFiles
import com.valtator.render.VastDocument.StaticResource
import com.valtator.render.VastDocument.Tracking
import com.valtator.render.VastDocument.TrackingEvents
import com.valtator.render.VastDocument.VideoClicks
import java.io.IOException
import java.io.StringReader
import java.util.ArrayList

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Parses a whole document whose root must be VAST, throwing XmlPullParserException when a required
 * tag does not match and IOException from the reader. The result pairs the root's version
 * attribute, which is null when absent, with the parsed Ad, which is null when the root has no Ad
 * child.
 */
@Suppress("ComplexMethod")
@Throws(IOException::class, XmlPullParserException::class)
fun parseVast(vast: String): VastDocument {
    // Every require below passes a null namespace, so it checks only the event type and the
    // element name.
    val xml = XmlPullParserFactory.newInstance().newPullParser()
    xml.setInput(StringReader(vast))
    // nextTag skips whitespace before the root and stops on the root START_TAG.
    xml.nextTag()

    // Attributes can be read only while the parser is on a start tag, so version is taken here
    // before any next() call. The require that follows rejects a root that is not VAST.
    val version = xml.getAttributeValue(null, "version")
    xml.require(XmlPullParser.START_TAG, null, "VAST")

    // With several Ad elements, each one is parsed in turn and the last one overwrites the earlier
    // ones.
    var ad: Ad? = null
    // Loop pattern used at every level: it stops at the END_TAG that closes the current element,
    // passes over text and other events between children, and acts only on START_TAGs.
    while (xml.next() != XmlPullParser.END_TAG) {
        if (xml.eventType != XmlPullParser.START_TAG) {
            continue
        }
        when (xml.name) {
            "Ad" -> {
                xml.require(XmlPullParser.START_TAG, null, "Ad")
                // An InLine child is required, because the non-null assertion that builds Ad below
                // throws when this is still null.
                var inlineAd: InlineAd? = null
                while (xml.next() != XmlPullParser.END_TAG) {
                    if (xml.eventType != XmlPullParser.START_TAG) {
                        continue
                    }
                    when (xml.name) {
                        "InLine" -> {
                            // Defaults for an InLine: text fields start empty. Impression and
                            // Error elements are collected in document order, and the optional
                            // sections stay null unless they appear.
                            var adSystem = ""
                            var adTitle = AdTitle("")
                            val impressions = ArrayList<Impression>()
                            var creatives: Creatives? = null
                            val errors = ArrayList<String>()
                            var adVerifications: AdVerifications? = null
                            var extensions: Extensions? = null

                            xml.require(XmlPullParser.START_TAG, null, "InLine")
                            while (xml.next() != XmlPullParser.END_TAG) {
                                if (xml.eventType != XmlPullParser.START_TAG) {
                                    continue
                                }
                                when (xml.name) {
                                    "AdSystem" -> adSystem = xml.readText()
                                    "AdTitle" -> adTitle = AdTitle(xml.readText())
                                    "Impression" -> {
                                        // The id attribute has to be read before readText moves
                                        // the parser off the start tag. It is null when absent.
                                        xml.require(XmlPullParser.START_TAG, null, "Impression")
                                        val id = xml.getAttributeValue(null, "id")
                                        impressions += Impression(xml.readText(), id)
                                    }
                                    "Creatives" -> {
                                        // Each Creative child becomes one Creative, in document
                                        // order. Any other child of Creatives is skipped.
                                        val creativeList = ArrayList<Creative>()
                                        xml.require(XmlPullParser.START_TAG, null, "Creatives")
                                        while (xml.next() != XmlPullParser.END_TAG) {
                                            if (xml.eventType != XmlPullParser.START_TAG) {
                                                continue
                                            }
                                            if (xml.name == "Creative") {
                                                xml.require(XmlPullParser.START_TAG, null, "Creative")
                                                // Both parts are optional, so a Creative with
                                                // neither still adds Creative(null, null).
                                                var linear: Linear? = null
                                                var companionAds: CompanionAds? = null
                                                while (xml.next() != XmlPullParser.END_TAG) {
                                                    if (xml.eventType != XmlPullParser.START_TAG) {
                                                        continue
                                                    }
                                                    when (xml.name) {
                                                        "Linear" -> {
                                                            // A missing TrackingEvents or MediaFiles element
                                                            // leaves an empty list, while a missing Duration or
                                                            // VideoClicks leaves null.
                                                            var trackingEvents = TrackingEvents(listOf())
                                                            var mediaFiles = MediaFiles(listOf())
                                                            xml.require(XmlPullParser.START_TAG, null, "Linear")
                                                            var duration: Duration? = null
                                                            var videoClicks:  VideoClicks? = null
                                                            while (xml.next() != XmlPullParser.END_TAG) {
                                                                if (xml.eventType !=
                                                                    XmlPullParser.START_TAG
                                                                ) {
                                                                    continue
                                                                }
                                                                when (xml.name) {
                                                                    "Duration" -> duration = Duration(xml.readText())
                                                                    "TrackingEvents" -> trackingEvents = xml.readTrackingEvents()
                                                                    "VideoClicks" -> videoClicks = run {
                                                                        // Inside VideoClicks, a repeated ClickThrough or
                                                                        // ClickTracking overwrites the earlier value, so
                                                                        // only the last of each is kept. One that is absent
                                                                        // stays an empty string.
                                                                        xml.require(XmlPullParser.START_TAG, null, "VideoClicks")
                                                                        var clickThrough = ""
                                                                        var clickTracking = ""
                                                                        while (xml.next() != XmlPullParser.END_TAG) {
                                                                            if (xml.eventType != XmlPullParser.START_TAG) {
                                                                                continue
                                                                            }
                                                                            if (xml.name == "ClickThrough") {
                                                                                clickThrough = xml.readText()
                                                                            } else if (xml.name == "ClickTracking") {
                                                                                clickTracking = xml.readText()
                                                                            } else {
                                                                                xml.skip()
                                                                            }
                                                                        }
                                                                        // This holds only if every child handler above left
                                                                        // the parser on its own END_TAG, so that the loop
                                                                        // stopped on the one that closes VideoClicks.
                                                                        xml.require(XmlPullParser.END_TAG, null, "VideoClicks")
                                                                        VideoClicks(clickThrough, clickTracking)
                                                                    }
                                                                    "MediaFiles" -> {
                                                                        val files = ArrayList<MediaFile>()
                                                                        xml.require(XmlPullParser.START_TAG, null, "MediaFiles")
                                                                        while (xml.next() != XmlPullParser.END_TAG) {
                                                                            if (xml.eventType != XmlPullParser.START_TAG) {
                                                                                continue
                                                                            }
                                                                            if (xml.name == "MediaFile") {
                                                                                // All attributes are captured before readText
                                                                                // advances past the MediaFile start tag. Any that
                                                                                // are absent come back as null.
                                                                                val delivery = xml.getAttributeValue(null, "delivery")
                                                                                val type = xml.getAttributeValue(null, "type")
                                                                                val bitrate = xml.getAttributeValue(null, "bitrate")
                                                                                val width = xml.getAttributeValue(null, "width")
                                                                                val height = xml.getAttributeValue(null, "height")
                                                                                val aspect = xml.getAttributeValue(null, "maintainAspectRatio")
                                                                                val scalable = xml.getAttributeValue(null, "scalable")

                                                                                // Conversions: bitrate is null when missing or not
                                                                                // an integer. width and height fall back to 0, so
                                                                                // width="640" gives 640 but width="auto" gives 0.
                                                                                // The two flags are true only for a case-insensitive
                                                                                // "true", false for any other text, and null when
                                                                                // the attribute is missing.
                                                                                files += MediaFile(
                                                                                    src = xml.readText(),
                                                                                    bitrate = bitrate?.toIntOrNull(),
                                                                                    height = height?.toIntOrNull() ?: 0,
                                                                                    width = width?.toIntOrNull() ?: 0,
                                                                                    delivery = delivery,
                                                                                    maintainAspectRatio = aspect?.toBoolean(),
                                                                                    scalable = scalable?.toBoolean(),
                                                                                    type = type
                                                                                )
                                                                            } else {
                                                                                xml.skip()
                                                                            }
                                                                        }
                                                                        xml.require(XmlPullParser.END_TAG, null, "MediaFiles")
                                                                        mediaFiles = MediaFiles(files)
                                                                    }
                                                                    else -> xml.skip()
                                                                }
                                                            }
                                                            xml.require(XmlPullParser.END_TAG, null, "Linear")
                                                            linear = Linear(
                                                                duration,
                                                                trackingEvents,
                                                                videoClicks,
                                                                mediaFiles,
                                                            )
                                                        }
                                                        "CompanionAds" -> {
                                                            // Only Companion children are collected, each
                                                            // becoming one CompanionAd in document order.
                                                            val companions =
                                                                ArrayList<CompanionAd>()
                                                            xml.require(XmlPullParser.START_TAG, null, "CompanionAds")
                                                            while (xml.next() != XmlPullParser.END_TAG) {
                                                                if (xml.eventType !=
                                                                    XmlPullParser.START_TAG
                                                                ) {
                                                                    continue
                                                                }
                                                                if (xml.name == "Companion") {
                                                                    // id, width and height must be read here, while the
                                                                    // parser still sits on the Companion start tag.
                                                                    val id = xml.getAttributeValue(null, "id")
                                                                    val width = xml.getAttributeValue(null, "width")
                                                                    val height = xml.getAttributeValue(null, "height")
                                                                    var trackingEvents = TrackingEvents(listOf())
                                                                    var resource: String? = null
                                                                    var clickThrough: String? = null
                                                                    // Every CompanionClickTracking is kept in order. For
                                                                    // the HTML, iframe, static and click-through fields,
                                                                    // a later element replaces an earlier one.
                                                                    val clickTracking = mutableListOf<String>()
                                                                    var iframeResource: String? = null
                                                                    var staticResource: StaticResource? = null
                                                                    xml.require(XmlPullParser.START_TAG, null, "Companion")
                                                                    while (xml.next() != XmlPullParser.END_TAG) {
                                                                        if (xml.eventType !=
                                                                            XmlPullParser.START_TAG
                                                                        ) {
                                                                            continue
                                                                        }
                                                                        when (xml.name) {
                                                                            "TrackingEvents" -> trackingEvents = xml.readTrackingEvents()
                                                                            "HTMLResource" -> resource = xml.readText()
                                                                            "CompanionClickThrough" -> clickThrough = xml.readText()
                                                                            "CompanionClickTracking" -> clickTracking.add(xml.readText())
                                                                            "IFrameResource" -> iframeResource = xml.readText()
                                                                            "StaticResource" -> {
                                                                                // creativeType is taken before readText leaves the
                                                                                // start tag. It is null when absent.
                                                                                val creativeType = xml.getAttributeValue(null, "creativeType")
                                                                                staticResource = StaticResource(xml.readText(), creativeType)
                                                                            }
                                                                            else -> xml.skip()
                                                                        }
                                                                    }
                                                                    xml.require(
                                                                        XmlPullParser.END_TAG,
                                                                        null,
                                                                        "Companion"
                                                                    )
                                                                    // width and height fall back to 0 when missing or
                                                                    // not numeric, so width="300" gives 300 and width=""
                                                                    // gives 0.
                                                                    companions += CompanionAd(
                                                                        id,
                                                                        trackingEvents,
                                                                        clickThrough,
                                                                        clickTracking,
                                                                        staticResource,
                                                                        iframeResource,
                                                                        resource,
                                                                        width?.toIntOrNull() ?: 0,
                                                                        height?.toIntOrNull() ?: 0
                                                                    )
                                                                } else {
                                                                    xml.skip()
                                                                }
                                                            }
                                                            xml.require(XmlPullParser.END_TAG, null, "CompanionAds")
                                                            companionAds = CompanionAds(
                                                                companions,
                                                            )
                                                        }
                                                        else -> xml.skip()
                                                    }
                                                }
                                                xml.require(XmlPullParser.END_TAG, null, "Creative")
                                                creativeList +=
                                                    Creative(
                                                        linear,
                                                        companionAds,
                                                    )
                                            } else {
                                                xml.skip()
                                            }
                                        }
                                        xml.require(XmlPullParser.END_TAG, null, "Creatives")
                                        // If Creatives appears more than once in an InLine, the
                                        // last one replaces the earlier ones.
                                        creatives = Creatives(creativeList)
                                    }
                                    "Error" -> errors += xml.readText()
                                    "AdVerifications" -> adVerifications = xml.readAdVerifications()
                                    "Extensions" -> {
                                        // Each Extension keeps its type attribute and the last
                                        // AdVerifications block inside it, if any. All other
                                        // extension content is skipped.
                                        val extensionList =
                                            ArrayList<Extension>()
                                        xml.require(XmlPullParser.START_TAG, null, "Extensions")
                                        while (xml.next() != XmlPullParser.END_TAG) {
                                            if (xml.eventType != XmlPullParser.START_TAG) {
                                                continue
                                            }
                                            if (xml.name == "Extension") {
                                                // type is read before require and before any next(),
                                                // while the parser is still on the Extension start
                                                // tag.
                                                val type = xml.getAttributeValue(null, "type")
                                                xml.require(XmlPullParser.START_TAG, null, "Extension")
                                                var verifications: AdVerifications? = null
                                                while (xml.next() != XmlPullParser.END_TAG) {
                                                    if (xml.eventType != XmlPullParser.START_TAG) {
                                                        continue
                                                    }
                                                    if (xml.name == "AdVerifications") {
                                                        verifications = xml.readAdVerifications()
                                                    } else {
                                                        xml.skip()
                                                    }
                                                }
                                                xml.require(XmlPullParser.END_TAG, null, "Extension")
                                                extensionList +=
                                                    Extension(
                                                        type,
                                                        verifications,
                                                    )
                                            } else {
                                                xml.skip()
                                            }
                                        }
                                        xml.require(XmlPullParser.END_TAG, null, "Extensions")
                                        extensions = Extensions(
                                            extensionList,
                                        )
                                    }
                                    else -> xml.skip()
                                }
                            }
                            xml.require(XmlPullParser.END_TAG, null, "InLine")

                            // creatives must have been set by a Creatives element, otherwise the
                            // non-null assertion throws NullPointerException. A second InLine in
                            // the same Ad replaces the first.
                            inlineAd = InlineAd(
                                adSystem = adSystem,
                                adTitle = adTitle,
                                impressions = impressions,
                                creatives = creatives!!,
                                adVerifications = adVerifications,
                                errors = errors,
                                extensions = extensions,
                            )
                        }
                        else -> xml.skip()
                    }
                }
                xml.require(XmlPullParser.END_TAG, null, "Ad")
                ad = Ad(inlineAd!!)
            }
            else -> xml.skip()
        }
    }

    // After the loop the parser sits on the root's END_TAG, and require confirms that it closes
    // VAST. Nothing after the root element is read.
    xml.require(XmlPullParser.END_TAG, null, "VAST")
    return VastDocument(version, ad)
}

/**
 * Reads an AdVerifications element, starting on its START_TAG and ending on its END_TAG. Each
 * Verification child becomes one AdVerification. It holds the vendor attribute (null if absent),
 * all JavaScriptResource children in order, and the last TrackingEvents and VerificationParameters
 * seen, each null if missing. It is used both for an InLine's own AdVerifications and for those
 * nested inside an Extension.
 */
@Throws(XmlPullParserException::class, IOException::class)
fun XmlPullParser.readAdVerifications():
    AdVerifications {
    val verificationList = ArrayList<AdVerification>()
    require(XmlPullParser.START_TAG, null, "AdVerifications")
    while (next() != XmlPullParser.END_TAG) {
        if (eventType != XmlPullParser.START_TAG) {
            continue
        }
        if (name == "Verification") {
            val vendor = getAttributeValue(null, "vendor")
            val resourceList = ArrayList<JavascriptResource>()
            var trackingEvents: TrackingEvents? = null
            var verificationParameters: String? = null
            require(XmlPullParser.START_TAG, null, "Verification")
            while (next() != XmlPullParser.END_TAG) {
                if (eventType != XmlPullParser.START_TAG) {
                    continue
                }
                // In the JavascriptResource call, the named arguments are evaluated in written
                // order. apiFramework and browserOptional are therefore read while the parser is
                // still on the start tag, before src = readText() moves it on; putting src first
                // would read them after the parser has left that tag. browserOptional is true only
                // for a case-insensitive "true", and false otherwise, including when the attribute
                // is missing.
                when (name) {
                    "TrackingEvents" -> trackingEvents = readTrackingEvents()
                    "JavaScriptResource" ->
                        resourceList +=
                            JavascriptResource(
                                apiFramework = getAttributeValue(null, "apiFramework"),
                                browserOptional = getAttributeValue(null, "browserOptional")?.toBoolean() ?: false,
                                src = readText(),
                            )
                    "VerificationParameters" -> verificationParameters = readText()
                    else -> skip()
                }
            }
            require(XmlPullParser.END_TAG, null, "Verification")
            verificationList +=
                AdVerification(
                    javaScriptResources = resourceList,
                    trackingEvents = trackingEvents,
                    vendor = vendor,
                    verificationParameters = verificationParameters,
                )
        } else {
            skip()
        }
    }
    require(XmlPullParser.END_TAG, null, "AdVerifications")
    return AdVerifications(verificationList)
}

/**
 * Expects the parser on a START_TAG. When text follows, it returns that text with surrounding
 * whitespace trimmed, so " abc " gives "abc", and nextTag then moves to the closing END_TAG. For
 * an empty element such as <Error/>, next() already returns the END_TAG, so it returns an empty
 * string with the parser on that end tag, which still fits the callers' loops.
 */
@Throws(IOException::class, XmlPullParserException::class)
fun XmlPullParser.readText(): String {
    if (next() != XmlPullParser.TEXT) {
        return ""
    }
    val result = text.trim()
    nextTag()
    return result
}

/**
 * Collects every Tracking child of a TrackingEvents element in document order. Each one pairs its
 * trimmed text with its event attribute, which is null when missing; other children are skipped.
 * It starts on the TrackingEvents START_TAG and ends on its END_TAG, and is shared by the Linear,
 * Companion and Verification readers.
 */
@Throws(XmlPullParserException::class, IOException::class)
fun XmlPullParser.readTrackingEvents(): TrackingEvents {
    val evLinear = ArrayList<Tracking>()
    require(XmlPullParser.START_TAG, null, "TrackingEvents")
    while (next() != XmlPullParser.END_TAG) {
        if (eventType != XmlPullParser.START_TAG) {
            continue
        }
        if (name == "Tracking") {
            require(XmlPullParser.START_TAG, null, "Tracking")
            // event is read before readText advances past the Tracking start tag.
            val event = getAttributeValue(null, "event")
            evLinear += Tracking(readText(), event)
        } else {
            skip()
        }
    }
    require(XmlPullParser.END_TAG, null, "TrackingEvents")
    return TrackingEvents(evLinear)
}

/** Skips the current element together with all of its nested elements. */
@Throws(XmlPullParserException::class, IOException::class)
fun XmlPullParser.skip() {
    // check throws IllegalStateException unless the parser is on a START_TAG. depth counts open
    // elements. For <a><b/></a>, starting at a, depth goes 1, then 2 at <b>, 1 at </b> and 0 at
    // </a>, leaving the parser on a's END_TAG as the callers' loops need. Text events leave depth
    // unchanged.
    check(eventType == XmlPullParser.START_TAG)
    var depth = 1
    while (depth != 0) {
        when (next()) {
            XmlPullParser.END_TAG -> --depth
            XmlPullParser.START_TAG -> ++depth
        }
    }
}
