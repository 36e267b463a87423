/*
 * Reads and writes a JSON object with one required "member" field, and hands that field's contents
 * to Moshi's adapter for BasicDisplayMember. fromJson matches each name against the prepared
 * options and skips unknown keys. It throws if "member" is null or absent. toJson rejects a null
 * wrapper and then writes the single key.
 */
package com.rensavik.commons.net.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BasicDisplayMember_WrapperJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BasicDisplayMember.Wrapper>() {
  /**
   * Index 0 in this list is what selects the case 0 branch in fromJson, so reordering or inserting
   * names changes which branch handles a key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("member")

  private val basicDisplayMemberAdapter: JsonAdapter<BasicDisplayMember> =
      moshi.adapter(BasicDisplayMember::class.java, emptySet(), "member")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BasicDisplayMember.Wrapper").append(')') }

  public override fun fromJson(reader: JsonReader): BasicDisplayMember.Wrapper {
    var member: BasicDisplayMember? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "member" key overwrites the earlier value, because each match reassigns the
        // local.
        0 -> member = basicDisplayMemberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("member",
            "member", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BasicDisplayMember.Wrapper(
        member = member ?: throw Util.missingProperty("member", "member", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: BasicDisplayMember.Wrapper?) {
    if (value == null) {
      // Callers that may pass null must use the nullSafe() wrapper of this adapter instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("member")
    basicDisplayMemberAdapter.toJson(writer, value.member)
    writer.endObject()
  }
}
