/*
 * Reads and writes BasicDisplayMember as a JSON object, sharing one nullable Long adapter, one
 * nullable String adapter and one non-null Int adapter across five fields. fromJson collects
 * values by key and then picks a constructor. It uses the plain constructor when
 * identity_verified_at was present, and otherwise the Kotlin defaults constructor found by
 * reflection, so that verifiedAt takes its declared default. verification_level is the only
 * required key.
 */
package com.rensavik.commons.net.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BasicDisplayMemberJsonAdapter(moshi: Moshi) : JsonAdapter<BasicDisplayMember>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "display_name",
      "thumbnail_url", "verification_level", "identity_verified_at")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
  		"verificationLevel")

  @Volatile
  private var constructorRef: Constructor<BasicDisplayMember>? = null

  override fun fromJson(reader: JsonReader): BasicDisplayMember {
    reader.beginObject()
    // Kotlin defaults mask, where a set bit means "use the default" for that parameter; -1 starts
    // with every bit set.
    var _mask: Int = -1
    var id: Long? = null
    var _displayName: String? = null
    var _thumbnailUrl: String? = null
    var _verificationLevel: Int? = null
    var _verifiedAt: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableLongAdapter.fromJson(reader)
        1 -> _displayName = nullableStringAdapter.fromJson(reader)
        2 -> _thumbnailUrl = nullableStringAdapter.fromJson(reader)
        3 -> {
          // An explicit null is rejected here, while an absent key is caught only after the object
          // ends.
          _verificationLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          		"verificationLevel", "verification_level", reader)
        }
        4 -> {
          // note the mask change
          _verifiedAt = nullableStringAdapter.fromJson(reader)
          // Clears bit 4, which matches verifiedAt as the fifth parameter: -1 and 0xffffffef gives
          // 0xffffffef. An explicit JSON null clears it too, so null counts as supplied.
          _mask = _mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only verifiedAt has a default, so the mask is either -1 or this value; a new defaulted
    // parameter needs its own bit both here and in the reflective call.
    return if (_mask == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      BasicDisplayMember(
          id = id,
          displayName = _displayName,
          thumbnailUrl = _thumbnailUrl,
          verificationLevel = _verificationLevel ?: throw Util.missingProperty("verificationLevel",
              "verification_level", reader),
          verifiedAt = _verifiedAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<BasicDisplayMember> =
          this.constructorRef ?:
          BasicDisplayMember::class.java.getDeclaredConstructor(Long::class.javaObjectType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The parameter types looked up must match the constructor exactly: the five fields,
              // then an Int mask, then the marker.
              this.constructorRef = it
          }
      // Passes the untouched -1 mask so verifiedAt gets its default; the trailing null fills the
      // marker slot.
      localConstructor.newInstance(
          id,
          _displayName,
          _thumbnailUrl,
          _verificationLevel ?: throw Util.missingProperty("verificationLevel",
              "verification_level", reader),
          _verifiedAt,
          _mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: BasicDisplayMember?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("display_name")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("thumbnail_url")
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("verification_level")
    intAdapter.toJson(writer, value_.verificationLevel)
    writer.name("identity_verified_at")
    nullableStringAdapter.toJson(writer, value_.verifiedAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("BasicDisplayMember").append(')')
  }
}
