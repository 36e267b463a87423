/*
 * Reads and writes MediaMessageData as JSON through Moshi, using the key names from its @Json
 * annotations. fromJson records in a bit mask which keys it saw. When all six keys were present,
 * it calls the primary constructor directly; otherwise it calls the Kotlin defaults constructor,
 * so absent keys take the data class defaults. toJson writes all six keys under the same names
 * that fromJson reads.
 */
package com.rensavik.feature.chat.domain.model.media

import com.rensavik.feature.chat.domain.model.MediaMessageUpload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MediaMessageDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaMessageData>() {
  /**
   * The order here sets both the index selectName returns and each property's mask bit, from
   * thumbnail_url at bit 0 to media_message_upload_id at bit 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("thumbnail_url", "media_url",
      "originalPath", "mime_type", "mediaUpload", "media_message_upload_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "thumbnailUrl")

  private val nullableMediaMessageUploadAdapter: JsonAdapter<MediaMessageUpload?> =
      moshi.adapter<MediaMessageUpload?>(MediaMessageUpload::class.java, emptySet(), "mediaUpload")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "uploadId")

  @Volatile
  private var constructorRef: Constructor<MediaMessageData>? = null

  override fun fromJson(reader: JsonReader): MediaMessageData? {
    reader.beginObject()
    // Starts with every bit set; reading a key clears its bit, so any bit still set marks a
    // property left to its default.
    var _mask0 = -1
    var thumbnailUrl: String? = null
    var mediaUrl: String? = null
    var originalPath: String? = null
    var type: String? = null
    var mediaUpload: MediaMessageUpload? = null
    var uploadId: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a non-null String throws instead of falling back to the
          // default.
          thumbnailUrl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("thumbnailUrl", "thumbnail_url", reader)
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          mediaUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaUrl", "media_url",
              reader)
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          originalPath = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originalPath",
              "originalPath", reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "mime_type", reader)
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          mediaUpload = nullableMediaMessageUploadAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // A JSON null still clears this bit, so an explicit null uploadId is kept rather than
          // derived from mediaUpload.
          uploadId = nullableLongAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown keys, for which selectName returns -1, are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties present: use the primary constructor, otherwise let the defaults constructor fill the gaps.
    if (_mask0 == 0xffffffc0.toInt()) {
      return MediaMessageData(
        thumbnailUrl = thumbnailUrl as String,
        mediaUrl = mediaUrl as String,
        originalPath = originalPath as String,
        type = type as String,
        mediaUpload = mediaUpload,
        uploadId = uploadId
      )
    } else {
      val localConstructorRef = this@MediaMessageDataJsonAdapter.constructorRef
      val _constructorResult = if (localConstructorRef == null) {
        // Matches the six properties plus the Int mask and a marker parameter; each parameter
        // whose bit is still set is replaced by its default.
        val _constructor = MediaMessageData::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, MediaMessageUpload::class.java,
            Long::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this@MediaMessageDataJsonAdapter.constructorRef = _constructor
        _constructor
      } else {
        localConstructorRef
      }
      return _constructorResult.newInstance(
          thumbnailUrl,
          mediaUrl,
          originalPath,
          type,
          mediaUpload,
          uploadId,
          _mask0,
          null
      )
    }
  }

  /**
   * Writes the keys in this fixed order, whether or not their values came from defaults.
   */
  override fun toJson(writer: JsonWriter, value_: MediaMessageData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thumbnail_url")
    stringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("media_url")
    stringAdapter.toJson(writer, value_.mediaUrl)
    writer.name("originalPath")
    stringAdapter.toJson(writer, value_.originalPath)
    writer.name("mime_type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("mediaUpload")
    nullableMediaMessageUploadAdapter.toJson(writer, value_.mediaUpload)
    writer.name("media_message_upload_id")
    nullableLongAdapter.toJson(writer, value_.uploadId)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MediaMessageData").append(')') }
}
