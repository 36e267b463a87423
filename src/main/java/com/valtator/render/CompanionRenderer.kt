/*
 * Ranks VAST companion ads by the kind of resource they carry and measures how far their size is
 * from a container's size. The priority takes the first non-empty resource in the order static,
 * HTML, iframe. It then scores that resource from 1, for a static JPEG, PNG or WebP image, to 5,
 * for a resource that cannot be used. A static resource's file type comes from its declared
 * creative type or, when none is declared, from its URL extension.
 */
@file:SuppressLint("UnsafeOptInUsageError")

package com.valtator.render

import android.annotation.SuppressLint
import android.webkit.URLUtil
import kotlin.math.abs

internal val nativeRenderResourceTypes = listOf("image/jpeg", "image/png", "image/webp")
internal val supportedStaticResourceTypes =
    listOf("image/gif", "image/svg+xml") + nativeRenderResourceTypes

internal val VastCompanionResource.Static.canRenderNative: Boolean
    get() = nativeRenderResourceTypes.contains(fileType?.lowercase())

/** Rank of the companion's resource; lower values are preferred when sorting. */
internal val VastDocument.CompanionAd.displayPriority: Int
    get() {
        val iframeResource = iframeResource
        val htmlResource = htmlResource
        // An empty static value falls through to HTML even if its type is image/png, so that ad
        // ranks 3 when its HTML is non-empty.
        return when (
            val resource = staticResource?.run {
                value
                    ?.takeIf(String::isNotEmpty)
                    ?.let {
                        VastCompanionResource.Static(
                            url = it,
                            creativeType = creativeType
                        )
                    }
            } ?: htmlResource
                ?.takeIf(String::isNotEmpty)
                ?.let(VastCompanionResource::HTML)
                ?: iframeResource
                ?.takeIf(String::isNotEmpty)
                ?.let(VastCompanionResource::IFrame)
        ) {
            is VastCompanionResource.Static -> when {
                resource.canRenderNative -> 1
                resource.fileType?.lowercase() in supportedStaticResourceTypes -> 2
                else -> 5
            }

            is VastCompanionResource.HTML -> 3
            is VastCompanionResource.IFrame -> if (URLUtil.isValidUrl(resource.url)) 4 else 5
            null -> 5
        }
    }

/**
 * A declared creative type wins over the extension, so "a.png" declared as image/gif maps to
 * image/gif.
 */
internal val VastCompanionResource.Static.fileType: String?
    get() = creativeType?.lowercase() ?: when (url.substringAfterLast(".").lowercase()) {
        "jpg" -> "image/jpeg"
        "png" -> "image/png"
        "jpeg" -> "image/jpeg"
        "webp" -> "image/webp"
        else -> null
    }

internal fun VastDocument.CompanionAd.sizeDiff(
    containerWidth: Int,
    containerHeight: Int
): Float {
    val widthDiff = (abs(width - containerWidth).toFloat() / containerWidth)
    val heightDiff = (abs(height - containerHeight).toFloat() / containerHeight)
    return widthDiff + heightDiff
}
