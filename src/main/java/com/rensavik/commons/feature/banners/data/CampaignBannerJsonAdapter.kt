/*
 * Converts CampaignBanner to and from JSON with Moshi's streaming reader and writer, handing each
 * property to an adapter fetched once from the Moshi instance at construction. fromJson matches
 * keys against a fixed options table, gathers values into nullable locals, then builds the banner,
 * throwing when a required key held null or never appeared. toJson writes all thirteen keys in one
 * fixed order. Unknown input keys are skipped.
 */
package com.rensavik.commons.feature.banners.data

import com.rensavik.commons.feature.content_variables.ContentVariable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Moshi adapter for [CampaignBanner]. */
public class CampaignBannerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CampaignBanner>() {
  /**
   * selectName returns a key's position in this list, for example 0 for "banner_campaign_type" and
   * 12 for "uid". The when branches in fromJson rely on these positions, so reordering the list
   * means renumbering those branches too.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("banner_campaign_type", "banner_style", "body", "body_variables",
      "cta_action", "cta_paywall", "cta_style", "cta_text", "cta_type", "image_url", "title",
      "title_variables", "uid")

  /**
   * One String adapter serves every required string field. The last argument is only the field
   * name Moshi uses in its messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val styleAdapter: JsonAdapter<CampaignBanner.Style> =
      moshi.adapter(CampaignBanner.Style::class.java, emptySet(), "style")

  /**
   * This is the same String lookup typed as nullable, because body is the only property whose JSON
   * null is accepted.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "body")

  /**
   * Because generics are erased, the List<ContentVariable> type is built at runtime.
   * body_variables and title_variables share this adapter.
   */
  private val listOfContentVariableAdapter:
      JsonAdapter<List<ContentVariable>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContentVariable::class.java),
      emptySet(), "body_variables")

  private val ctaStyleAdapter: JsonAdapter<BannerCta.Style> =
      moshi.adapter(BannerCta.Style::class.java, emptySet(), "cta_style")

  /**
   * The capacity is exact: "GeneratedJsonAdapter(" is 21 characters, "CampaignBanner" is 14 and
   * ")" is 1, which makes 36.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CampaignBanner").append(')') }

  override fun fromJson(reader: JsonReader): CampaignBanner {
    // Every local starts as null, so after the loop null means the key was absent. For required
    // fields, a JSON null has already thrown inside the loop.
    var type: String? = null
    var style: CampaignBanner.Style? = null
    var body: String? = null
    var bodyVariables: List<ContentVariable>? = null
    var ctaAction: String? = null
    var ctaPaywall: String? = null
    var ctaStyle: BannerCta.Style? = null
    var ctaText: String? = null
    var ctaType: String? = null
    var image: String? = null
    var title: String? = null
    var titleVariables: List<ContentVariable>? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The branch follows the key's position in options, or -1 for a key not in the list. A
      // repeated key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned, so extra server keys
          // don't break parsing.
          reader.skipValue()
        }
        // An explicit null for a required key fails here, and the error names both the Kotlin
        // property and the JSON key.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
            "banner_campaign_type", reader)
        1 -> style = styleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style",
            "banner_style", reader)
        // A null and a missing body both leave body as null, and no later check rejects either.
        2 -> body = nullableStringAdapter.fromJson(reader)
        3 -> bodyVariables = listOfContentVariableAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("body_variables", "body_variables", reader)
        4 -> ctaAction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cta_action",
            "cta_action", reader)
        5 -> ctaPaywall = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cta_paywall",
            "cta_paywall", reader)
        6 -> ctaStyle = ctaStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cta_style",
            "cta_style", reader)
        7 -> ctaText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cta_text",
            "cta_text", reader)
        8 -> ctaType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cta_type",
            "cta_type", reader)
        9 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
            "image_url", reader)
        10 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        11 -> titleVariables = listOfContentVariableAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title_variables", "title_variables", reader)
        12 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "uid", reader)
      }
    }
    reader.endObject()
    // Each required key that never appeared raises missingProperty here. body is passed through
    // unchecked.
    return CampaignBanner(
        type = type ?: throw Util.missingProperty("type", "banner_campaign_type", reader),
        style = style ?: throw Util.missingProperty("style", "banner_style", reader),
        body = body,
        body_variables = bodyVariables ?: throw Util.missingProperty("body_variables",
            "body_variables", reader),
        cta_action = ctaAction ?: throw Util.missingProperty("cta_action", "cta_action", reader),
        cta_paywall = ctaPaywall ?: throw Util.missingProperty("cta_paywall", "cta_paywall",
            reader),
        cta_style = ctaStyle ?: throw Util.missingProperty("cta_style", "cta_style", reader),
        cta_text = ctaText ?: throw Util.missingProperty("cta_text", "cta_text", reader),
        cta_type = ctaType ?: throw Util.missingProperty("cta_type", "cta_type", reader),
        image = image ?: throw Util.missingProperty("image", "image_url", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        title_variables = titleVariables ?: throw Util.missingProperty("title_variables",
            "title_variables", reader),
        id = id ?: throw Util.missingProperty("id", "uid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CampaignBanner?) {
    // A null banner is rejected; nullable values have to go through a nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table. The derived cta is not written,
    // since reading rebuilds it from the cta_* keys.
    writer.beginObject()
    writer.name("banner_campaign_type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("banner_style")
    styleAdapter.toJson(writer, value_.style)
    writer.name("body")
    // A null body goes to the nullable adapter, and whether the key is then emitted depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.body)
    writer.name("body_variables")
    listOfContentVariableAdapter.toJson(writer, value_.body_variables)
    writer.name("cta_action")
    stringAdapter.toJson(writer, value_.cta_action)
    writer.name("cta_paywall")
    stringAdapter.toJson(writer, value_.cta_paywall)
    writer.name("cta_style")
    ctaStyleAdapter.toJson(writer, value_.cta_style)
    writer.name("cta_text")
    stringAdapter.toJson(writer, value_.cta_text)
    writer.name("cta_type")
    stringAdapter.toJson(writer, value_.cta_type)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.image)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("title_variables")
    listOfContentVariableAdapter.toJson(writer, value_.title_variables)
    writer.name("uid")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
