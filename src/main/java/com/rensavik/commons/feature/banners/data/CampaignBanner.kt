/*
 * Holds one campaign banner as read from JSON, with each property tied to a JSON key by its @Json
 * name and only body allowed to be null. The flat cta_* values are regrouped into a BannerCta when
 * the object is built. Banner styles are a closed set of three values with a string mapping, and
 * unknown strings fall back to Primary.
 */
package com.rensavik.commons.feature.banners.data

import com.rensavik.commons.base.data.StableModel
import com.rensavik.commons.feature.content_variables.ContentVariable
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson

/**
 * Campaign banner data.
 */
@JsonClass(generateAdapter = true)
data class CampaignBanner(
    @Json(name = "banner_campaign_type") val type: String,
    @Json(name = "banner_style") val style: Style,
    @Json(name = "body") val body: String?,
    @Json(name = "body_variables") val body_variables: List<ContentVariable>,
    @Json(name = "cta_action") val cta_action: String,
    @Json(name = "cta_paywall") val cta_paywall: String,
    @Json(name = "cta_style") val cta_style: BannerCta.Style,
    @Json(name = "cta_text") val cta_text: String,
    @Json(name = "cta_type") val cta_type: String,
    @Json(name = "image_url") val image: String,
    @Json(name = "title") val title: String,
    @Json(name = "title_variables") val title_variables: List<ContentVariable>,
    @Json(name = "uid") override val id: String,

    ) : StableModel<String> {

    /**
     * This is a body property, not a constructor parameter, so the data class leaves it out of
     * equals, hashCode, toString and copy's parameters; copy still rebuilds it through the
     * constructor. It reuses the banner's id, and the JSON adapter neither reads nor writes it.
     */
    val cta =
        BannerCta(
            id = id,
            action = cta_action,
            paywall = cta_paywall,
            style = cta_style,
            text = cta_text,
            type = cta_type
        )

    /**
     * Each style carries the exact string that BannerStyleAdapter writes, so toJson followed by
     * fromJson returns the same object for all three.
     */
    sealed interface Style {
        val value: String
        data object Primary : Style {
            override val value: String = "primary"
        }

        data object Secondary : Style {
            override val value: String = "secondary"
        }

        data object Tertiary : Style {
            override val value: String = "tertiary"
        }

        object BannerStyleAdapter {
            @FromJson
            fun fromJson(jsonName: String): Style {
                // Matching is exact and case-sensitive, so "Secondary" or "quaternary" both become
                // Primary and are later written back as "primary".
                return when (jsonName) {
                    "primary" -> Primary
                    "secondary" -> Secondary
                    "tertiary" -> Tertiary
                    else -> Primary
                }
            }

            @ToJson
            fun toJson(style: Style): String = style.value
        }
    }
}
