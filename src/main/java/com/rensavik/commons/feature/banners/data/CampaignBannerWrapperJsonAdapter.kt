/*
 * Converts CampaignBannerWrapper to and from a JSON object whose only recognized key,
 * adhoc_banner_campaign, holds the banner. A CampaignBanner adapter obtained from Moshi reads and
 * writes the banner itself. Reading skips unknown keys and throws if the banner is null or absent.
 */
package com.rensavik.commons.feature.banners.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CampaignBannerWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CampaignBannerWrapper>() {
  /**
   * selectName returns 0 for this single key and -1 for any other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adhoc_banner_campaign")

  private val campaignBannerAdapter: JsonAdapter<CampaignBanner> =
      moshi.adapter(CampaignBanner::class.java, emptySet(), "banner")

  override fun fromJson(reader: JsonReader): CampaignBannerWrapper {
    var banner: CampaignBanner? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once; a repeated key overwrites the earlier banner.
        0 -> banner = campaignBannerAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("banner", "adhoc_banner_campaign", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, banner is still null and missingProperty is thrown.
    return CampaignBannerWrapper(
        banner = banner ?: throw Util.missingProperty("banner", "adhoc_banner_campaign", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CampaignBannerWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adhoc_banner_campaign")
    campaignBannerAdapter.toJson(writer, value_.banner)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("CampaignBannerWrapper").append(')')
  }
}
